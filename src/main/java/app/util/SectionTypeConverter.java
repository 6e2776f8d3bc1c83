package app.util;

import app.database.converter.TileStateConverter;

/** Section type code -> the name stored in the `type` column (1 widgets, 2 applications, 3 folder). */
public final class SectionTypeConverter {
    private SectionTypeConverter() {
    }

    public static String toName(int type) {
        return TileStateConverter.sectionTypeToString(type);
    }

    public static String sectionTypeToString(int type) {
        return toName(type);
    }
}
