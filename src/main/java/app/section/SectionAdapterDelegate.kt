package app.section

import androidx.recyclerview.widget.RecyclerView
import app.adapter.HorizontalSectionAdapter

/**
 * What a [HorizontalSectionAdapter] shows: the adapter of the section's tiles ([rendererAdapter])
 * and the row settings, as the one item of the horizontal section.
 */
class SectionAdapterDelegate : SectionHorizontalItemModel() {
    @JvmField
    val rendererAdapter = HorizontalSectionAdapter.InnerRecyclerViewAdapter()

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
