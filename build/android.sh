#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt), runs aapt (R.java for the
# app and each library package, and the resource table Robolectric loads), and stages the sources that
# javac and kotlinc compile: src/main/java and stubs/ (and the tests, src/test/java), less the files
# listed in build/not-compiled.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/test-classes/com/android/tools
S=() PK=()
for f in $T/aars/*.aar; do d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for d in $T/aar/*/; do
  n=$(basename "$d")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$T/aar-res/$n"; cp -r "$d/res" "$T/aar-res/$n"
    # aapt 1 reads neither <id> tags nor attributes newer than its framework
    find "$T/aar-res/$n" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"\s*/>##g; s# android:lStar="[^"]*"##g' {} +
    S+=(-S "$T/aar-res/$n")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PK+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PK[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.launcher.thangmath
P
rm -rf $T/staged-src $T/staged-test; mkdir -p $T/staged-src $T/staged-test
cp -r src/main/java/. $T/staged-src/; [ -d stubs ] && cp -r stubs/. $T/staged-src/
[ -d src/test/java ] && cp -r src/test/java/. $T/staged-test/
if [ -z "${ALL_SOURCES:-}" ]; then
  { grep -v -e "^#" -e "^$" "${NOT_COMPILED:-build/not-compiled.txt}" || true; } | while read -r f; do
    case "$f" in
      src/main/java/*) rm -f "$T/staged-src/${f#src/main/java/}" ;;
      stubs/*) rm -f "$T/staged-src/${f#stubs/}" ;;
      src/test/java/*) rm -f "$T/staged-test/${f#src/test/java/}" ;;
      *) rm -f "$T/staged-src/$f" ;;
    esac
  done
fi
