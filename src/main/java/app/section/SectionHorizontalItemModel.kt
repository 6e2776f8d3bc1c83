package app.section

import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemNode

/**
 * The single item of a horizontal section in the main grid: it is drawn as a nested horizontal
 * list ([SectionHorizontalFactory]) showing [adapter] in [numRows] rows of [rowHeight] pixels
 * (0 = the cards' own height), sharing the grid's [recycledViewPool].
 */
open class SectionHorizontalItemModel : ItemNode {
    open var numRows = 1
    open var rowHeight = 0
    open var recycledViewPool: RecyclerView.RecycledViewPool? = null
    open var adapter: RecyclerView.Adapter<*>? = null

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 300
    }
}
