package converter;

import launcher.model.Section;

/** Room type converter for the section column `orientation`, stored by name (toString()). */
public final class OrientationConverter {
    private OrientationConverter() {
    }

    public static String toString(Section.Orientation orientation) {
        return orientation == null ? null : orientation.name();
    }

    /** An unknown or missing name reads as HORIZONTAL. */
    public static Section.Orientation fromString(String value) {
        if (value != null) {
            for (Section.Orientation orientation : Section.Orientation.values()) {
                if (orientation.name().equals(value)) {
                    return orientation;
                }
            }
        }
        return Section.Orientation.HORIZONTAL;
    }

    public static Section.Orientation parseOrientation(String value) {
        return fromString(value);
    }
}
