package converter;

import launcher.model.Section;

/** Room type converter for the section column `sorting-order`, stored by name (toString()). */
public final class SortingOrderConverter {
    private SortingOrderConverter() {
    }

    public static String toString(Section.SectionSortMode sortingOrder) {
        return sortingOrder == null ? null : sortingOrder.name();
    }

    /** An unknown or missing name reads as POSITION. */
    public static Section.SectionSortMode fromString(String value) {
        if (value != null) {
            for (Section.SectionSortMode mode : Section.SectionSortMode.values()) {
                if (mode.name().equals(value)) {
                    return mode;
                }
            }
        }
        return Section.SectionSortMode.POSITION;
    }

    public static Section.SectionSortMode parseSortingOrder(String value) {
        return fromString(value);
    }
}
