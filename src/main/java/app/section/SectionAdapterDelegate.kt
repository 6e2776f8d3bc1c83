package app.section

import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HorizontalSectionAdapter

/**
 * What a [HorizontalSectionAdapter] shows: the adapter of the section's tiles ([rendererAdapter])
 * and the row settings, as the one item of the horizontal section.
 */
class SectionAdapterDelegate : SectionHorizontalItemModel() {
    @JvmField
    val rendererAdapter = HorizontalSectionAdapter.InnerRecyclerViewAdapter()

    /**
     * The grid sets the rows and their height again whenever its sections are read, on this same
     * item: a change goes straight to the list showing it, as a bind would.
     */
    override var numRows: Int = 1
        set(value) {
            if (field != value) {
                field = value
                (rendererAdapter.recyclerView as? HorizontalGridView)?.setNumRows(value)
            }
        }

    override var rowHeight: Int = 0
        set(value) {
            if (field != value) {
                field = value
                (rendererAdapter.recyclerView as? HorizontalGridView)?.setRowHeight(value)
            }
        }

    var rowCount: Int
        get() = numRows
        set(value) {
            numRows = value
        }

    var recycledPool: RecyclerView.RecycledViewPool?
        get() = recycledViewPool
        set(value) {
            recycledViewPool = value
        }

    override var adapter: RecyclerView.Adapter<*>?
        get() = rendererAdapter
        set(value) {}
}
