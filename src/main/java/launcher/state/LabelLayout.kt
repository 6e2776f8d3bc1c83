package launcher.state

import launcher.model.ShortcutEntity

/**
 * Where a card puts its label, from the tile's display mode (column `display-mode`: 1 horizontal,
 * 2 vertical, 3 leanback banner). The renderers branch on the ordinal: 0 label beside the icon,
 * 1 label under it, 2 neither (the banner is the background).
 */
enum class LabelLayout {
    HORIZONTAL,
    VERTICAL,
    BANNER;

    companion object {
        /** An unknown display mode is taken as horizontal, the column's default. */
        @JvmStatic
        fun of(displayMode: Int): LabelLayout = values().getOrElse(displayMode - 1) { HORIZONTAL }
    }
}

/** The shortcut card's label layout, from its display mode. */
val ShortcutEntity.labelLayout: LabelLayout
    get() = LabelLayout.of(displayMode)

/** A shortcut card's badge is the shortcut arrow (column `show-shortcut-arrow-icon`). */
val ShortcutEntity.showBadge: Boolean
    get() = showShortcutArrowIcon
