package app.database.converter;

import launcher.model.Tile;

/** Room type converter for the tile column `visibility`, stored by name. */
public final class VisibilityConverter {
    private VisibilityConverter() {
    }

    public static String visibilityToString(Tile.Visibility visibility) {
        return visibility == null ? null : visibility.name();
    }

    /** An unknown or missing name reads as VISIBLE. */
    public static Tile.Visibility visibilityFromString(String value) {
        if (value != null) {
            for (Tile.Visibility visibility : Tile.Visibility.values()) {
                if (visibility.name().equals(value)) {
                    return visibility;
                }
            }
        }
        return Tile.Visibility.VISIBLE;
    }

    public static Tile.Visibility toVisibility(String value) {
        return visibilityFromString(value);
    }

    public static Tile.Visibility fromString(String value) {
        return visibilityFromString(value);
    }
}
