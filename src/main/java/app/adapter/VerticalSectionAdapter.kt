package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemNode
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeLayoutManager
import java.util.Collections

class VerticalSectionAdapter : MovableListAdapter() {
    private val stagedItems: ArrayList<ItemNode> = arrayListOf<ItemNode>()

    var spanCount = 1

    /** A title adapter: its rows span the whole width. */
    var isHeader = false

    override fun moveItem(from: Int, to: Int) {
        Collections.swap(stagedItems, from, to)
        // Every swap rebuilds the items and the span entries.
        refreshSpanCounts()
    }

    override fun updateItems(items: List<ItemNode>) {
        stagedItems.clear()
        stagedItems.addAll(items)
        refreshSpanCounts()
    }


    fun refreshSpanCounts() {
        setItems(ArrayList(stagedItems))
        // Span entries are only registered once the adapter is attached.
        if (null != recyclerView) {
            for (renderer in renderers.values) {
                // View type 200 keeps its own span. Every other renderer gets spanCount, which is
                // always 1.
                if (200 != renderer.viewType) {
                    val lm = recyclerView!!.layoutManager
                    (lm as CompositeLayoutManager).updateSpanEntry(this, renderer.viewType, spanCount)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RendererViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        (holder.itemView as? ResizableLayout)?.setRatioDatumMode(ResizableLayout.DatumMode.WIDTH)
        return holder
    }

    /** Adds the renderer of one item type (a title, a tile kind, the empty placeholder). */
    fun addBinding(renderer: ItemRenderer<*>) {
        registerRenderer(renderer)
    }

    /** Redraws the section after its items were reordered in place. */
    fun refresh() {
        notifyDataSetChanged()
    }
}
