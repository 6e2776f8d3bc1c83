package app.util;

/** The section types a user can pick, in list order: 1 = widgets, 2 = applications. */
public final class SectionTypes {
    public static final int[] TYPES = {1, 2};

    private SectionTypes() {
    }

    /** The list index of a section type, -1 if it is not one of TYPES (e.g. 3, a folder's section). */
    public static int indexOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
