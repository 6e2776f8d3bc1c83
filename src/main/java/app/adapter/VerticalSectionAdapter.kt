package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemNode
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeLayoutManager
import java.util.Collections

class VerticalSectionAdapter : MovableListAdapter() {
    override val items: ArrayList<ItemNode> = arrayListOf<ItemNode>()

    private var spanCount = 1

    override fun moveItem(from: Int, to: Int) {
        Collections.swap(items, from, to)
        // Every swap rebuilds the items and the span entries.
        refreshSpanCounts()
    }

    override fun updateItems(items: List<ItemNode>) {
        this.items.clear()
        this.items.addAll(items)
        refreshSpanCounts()
    }


    private fun refreshSpanCounts() {
        setItems(this.items)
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
}
