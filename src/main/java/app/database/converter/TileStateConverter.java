package app.database.converter;

/**
 * Room type converters for the tile columns `display-mode` and `state` and the section column
 * `type`, all stored by name.
 */
public final class TileStateConverter {
    private static final String[] DISPLAY_MODES = {null, "HORIZONTAL", "VERTICAL", "BANNER"};
    private static final String[] STATES = {null, "ACTIVE", "LOST"};
    private static final String[] SECTION_TYPES = {null, "WIDGETS", "APPLICATIONS", "FOLDER"};

    private TileStateConverter() {
    }

    private static String name(String[] names, int code) {
        return code > 0 && code < names.length ? names[code] : null;
    }

    private static int code(String[] names, String name, int fallback) {
        if (name == null) {
            return fallback;
        }
        for (int i = 1; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return fallback;
    }

    /** Display mode 1 horizontal, 2 vertical, 3 leanback banner. */
    public static String displayModeToString(int displayMode) {
        return name(DISPLAY_MODES, displayMode);
    }

    public static int displayModeFromString(String value) {
        return code(DISPLAY_MODES, value, 1);
    }

    public static int toDisplayMode(String value) {
        return displayModeFromString(value);
    }

    /** State 1 = in use, 2 = lost (the app is gone; the tile keeps its place). */
    public static String stateToString(int state) {
        return name(STATES, state);
    }

    public static int stateFromString(String value) {
        return code(STATES, value, 1);
    }

    public static int toState(String value) {
        return stateFromString(value);
    }

    public static int toTileState(String value) {
        return stateFromString(value);
    }

    public static int fromString(String value) {
        return stateFromString(value);
    }

    /** Section type 1 = widgets, 2 = applications, 3 = a folder's own section; 0 = none. */
    public static String sectionTypeToString(int type) {
        return name(SECTION_TYPES, type);
    }

    public static int sectionTypeFromString(String value) {
        return code(SECTION_TYPES, value, 0);
    }

    public static int toSectionType(String value) {
        return sectionTypeFromString(value);
    }

    public static int parseType(String value) {
        return sectionTypeFromString(value);
    }
}
