package app.items

import app.composite.GridItem

/**
 * The title row of a section. [titleStyle] says how the title is shown (0 = hidden).
 */
class GridSize(@JvmField val title: String?, @JvmField val titleStyle: Int) : GridItem {
    override fun getViewType(): Int = VIEW_TYPE

    override fun equals(other: Any?): Boolean =
        other is GridSize && other.title == title && other.titleStyle == titleStyle

    override fun hashCode(): Int = (title?.hashCode() ?: 0) * 31 + titleStyle

    companion object {
        const val VIEW_TYPE = 100
    }
}
