package androidx.recyclerview.widget;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Stands for androidx.recyclerview.widget.DiffUtil's internals, which the shrunk (R8) build inlined
 * into app.renderer.RendererAdapter.updateItems under these renamed names. The real ones are
 * package-private or renamed in the library, so this class gives the inlined code the few pieces
 * it reads, written after recyclerview 1.3.2's DiffUtil (calculateDiff with detectMoves on).
 */
public final class i_2 {
    private i_2() {
    }

    /** DIAGONAL_COMPARATOR: diagonals in order of their old-list start. */
    public static final Comparator<c_2> a = new Comparator<c_2>() {
        @Override
        public int compare(c_2 o1, c_2 o2) {
            return o1.a - o2.a;
        }
    };

    /**
     * DiffUtil.Callback under its R8 names. An interface here, so a differ that already extends
     * the real DiffUtil.Callback (app.renderer.ItemDiffer) can also be passed as this one.
     */
    public interface b_2 {
        /** areContentsTheSame(oldItemPosition, newItemPosition) */
        boolean a(int oldItemPosition, int newItemPosition);

        /** areItemsTheSame(oldItemPosition, newItemPosition) */
        boolean b(int oldItemPosition, int newItemPosition);

        /** getChangePayload(oldItemPosition, newItemPosition) */
        Object c(int oldItemPosition, int newItemPosition);

        /** getNewListSize() */
        int f();

        /** getOldListSize() */
        int g();
    }

    /** Diagonal: a run of matching items starting at old position a and new position b. */
    public static final class c_2 {
        /** x, the old-list start */
        public final int a;
        /** y, the new-list start */
        public final int b;
        /** size */
        public final int c;

        public c_2(int x, int y, int size) {
            this.a = x;
            this.b = y;
            this.c = size;
        }
    }

    /**
     * DiffResult. The constructor fills the status arrays: items on a diagonal are the same item,
     * marked changed (2) or not (1) by the callback's contents check; the other old items are
     * matched to a new item off the diagonals as moves, changed (4) or not (8). The matching
     * position is kept in the bits above the low four.
     */
    public static final class d {
        static final int FLAG_NOT_CHANGED = 1;
        static final int FLAG_CHANGED = FLAG_NOT_CHANGED << 1;
        static final int FLAG_MOVED_CHANGED = FLAG_CHANGED << 1;
        static final int FLAG_MOVED_NOT_CHANGED = FLAG_MOVED_CHANGED << 1;
        static final int FLAG_OFFSET = 4;

        /** mOldItemStatuses */
        public final int[] a;
        /** mNewItemStatuses */
        public final int[] b;
        /** mCallback */
        public final b_2 c;
        /** mOldListSize */
        public final int d;
        /** mNewListSize */
        public final int e;
        /**
         * mDiagonals: the very list passed in, to which the edge diagonals are added, so the
         * caller's list also holds them afterwards.
         */
        public final List<c_2> f;

        public d(b_2 callback, List<c_2> diagonals, int[] oldItemStatuses, int[] newItemStatuses) {
            f = diagonals;
            a = oldItemStatuses;
            b = newItemStatuses;
            Arrays.fill(a, 0);
            Arrays.fill(b, 0);
            c = callback;
            d = callback.g();
            e = callback.f();
            addEdgeDiagonals();
            findMatchingItems();
        }

        private void addEdgeDiagonals() {
            c_2 first = f.isEmpty() ? null : f.get(0);
            // A diagonal at (0, 0) lets the dispatch end at the list starts.
            if (first == null || first.a != 0 || first.b != 0) {
                f.add(0, new c_2(0, 0, 0));
            }
            // The last one, at the list ends, starts the dispatch.
            f.add(new c_2(d, e, 0));
        }

        private void findMatchingItems() {
            for (c_2 diagonal : f) {
                for (int offset = 0; offset < diagonal.c; offset++) {
                    int posX = diagonal.a + offset;
                    int posY = diagonal.b + offset;
                    int changeFlag = c.a(posX, posY) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                    a[posX] = (posY << FLAG_OFFSET) | changeFlag;
                    b[posY] = (posX << FLAG_OFFSET) | changeFlag;
                }
            }
            // calculateDiff(callback) detects moves.
            findMoveMatches();
        }

        private void findMoveMatches() {
            int posX = 0;
            for (c_2 diagonal : f) {
                while (posX < diagonal.a) {
                    if (a[posX] == 0) {
                        findMatchingAddition(posX);
                    }
                    posX++;
                }
                posX = diagonal.a + diagonal.c;
            }
        }

        private void findMatchingAddition(int posX) {
            int posY = 0;
            int diagonalsSize = f.size();
            for (int i = 0; i < diagonalsSize; i++) {
                c_2 diagonal = f.get(i);
                while (posY < diagonal.b) {
                    // new items not matched yet
                    if (b[posY] == 0 && c.b(posX, posY)) {
                        int changeFlag = c.a(posX, posY) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                        a[posX] = (posY << FLAG_OFFSET) | changeFlag;
                        b[posY] = (posX << FLAG_OFFSET) | changeFlag;
                        return;
                    }
                    posY++;
                }
                posY = diagonal.b + diagonal.c;
            }
        }

        /**
         * getPostponedUpdate: takes out the entry for posInList on the given side, and shifts the
         * current positions of the entries after it by the one item it stood for.
         */
        public static e_2 a(ArrayDeque<e_2> postponedUpdates, int posInList, boolean removal) {
            e_2 postponedUpdate = null;
            Iterator<e_2> itr = postponedUpdates.iterator();
            while (itr.hasNext()) {
                e_2 update = itr.next();
                if (update.a == posInList && update.c == removal) {
                    postponedUpdate = update;
                    itr.remove();
                    break;
                }
            }
            while (itr.hasNext()) {
                // re-offset all others
                e_2 update = itr.next();
                if (removal) {
                    update.b--;
                } else {
                    update.b++;
                }
            }
            return postponedUpdate;
        }
    }

    /** PostponedUpdate: an item moved out of (removal) or into its list, waiting for its pair. */
    public static final class e_2 {
        /** posInOwnerList */
        public int a;
        /** currentPos, counted from the list end */
        public int b;
        /** removal */
        public boolean c;

        public e_2(int posInOwnerList, int currentPos, boolean removal) {
            this.a = posInOwnerList;
            this.b = currentPos;
            this.c = removal;
        }
    }

    /** Range: old positions a until b against new positions c until d. */
    public static final class f_2 {
        /** oldListStart */
        public int a;
        /** oldListEnd */
        public int b;
        /** newListStart */
        public int c;
        /** newListEnd */
        public int d;

        public f_2() {
        }

        /** The whole of both lists. */
        public f_2(int oldSize, int newSize) {
            this.a = 0;
            this.b = oldSize;
            this.c = 0;
            this.d = newSize;
        }
    }

    /** Snake: from (a, b) to (c, d); e is true when it was found by the backward pass. */
    public static final class g_2 {
        /** startX */
        public int a;
        /** startY */
        public int b;
        /** endX */
        public int c;
        /** endY */
        public int d;
        /** reverse */
        public boolean e;
    }
}
