#!/bin/bash
# Recomputes the list of files that don't compile yet. Starting from every source and test (or from the
# files listed in START_LIST), it runs Maven's compile and test-compile into target/fixpoint, adds each
# file that kotlinc or javac reports an error in, and repeats until both pass; then it writes the list
# (default build/not-compiled.txt). Usage: [START_LIST=file] bash build/fixpoint.sh [list]
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-build/not-compiled.txt}
LIST=$(mktemp)
if [ -n "${START_LIST:-}" ]; then grep -v -e '^#' -e '^$' "$START_LIST" | sort -u > "$LIST"; fi
for round in $(seq 1 60); do
  log=$(NOT_COMPILED="$LIST" mvn -B -o -DbuildDir="$PWD/target/fixpoint" test-compile 2>&1)
  bad=$(echo "$log" | grep '^\[ERROR\]' | grep -oE 'target/fixpoint/staged-(src|test)/[^ :]+\.(java|kt)' | sort -u)
  if [ -z "$bad" ]; then
    if echo "$log" | grep -q 'BUILD SUCCESS'; then break; fi
    echo "$log" | grep '^\[ERROR\]' | head -20; exit 1
  fi
  echo "round $round: $(echo "$bad" | wc -l) files left out"
  for f in $bad; do
    case "$f" in
      target/fixpoint/staged-test/*) echo "src/test/java/${f#target/fixpoint/staged-test/}" ;;
      *) g=${f#target/fixpoint/staged-src/}; if [ -e "stubs/$g" ]; then echo "stubs/$g"; else echo "src/main/java/$g"; fi ;;
    esac
  done >> "$LIST"
  sort -u -o "$LIST" "$LIST"
done
{ echo "# Files that don't compile yet (sources and tests); build/android.sh leaves them out of the build."
  echo "# build/fixpoint.sh recomputes this list."
  cat "$LIST"; } > "$OUT"
echo "left out: $(wc -l < "$LIST") files"
