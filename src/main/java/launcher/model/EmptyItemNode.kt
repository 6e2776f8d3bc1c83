package launcher.model

import app.composite.GridItem

/**
 * Placeholder shown under the title of a section that has no tiles (layout
 * item_launcher_section_empty, drawn by launcher.section.EmptySectionAdapter).
 */
class EmptyItemNode : GridItem {
    override fun getViewType(): Int = VIEW_TYPE

    override fun equals(other: Any?): Boolean = other is EmptyItemNode

    override fun hashCode(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 300
    }
}
