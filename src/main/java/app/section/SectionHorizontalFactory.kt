/*
 * Creates and binds the view holders for horizontal sections in the grid. Each holder wraps its
 * own SectionRecyclerView. bindHolder then configures that list from a SectionHorizontalItemModel:
 * row count, row height, a recycled view pool and an adapter.
 */
package app.section

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.SectionRecyclerView
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder

class SectionHorizontalFactory(context: Context) : ItemRenderer<RendererViewHolder>(context, 300) {
    override fun createViewHolder(view: RecyclerView) : RendererViewHolder {
        val w = SectionRecyclerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Fixed size means adapter content changes do not re-measure the list itself.
            setHasFixedSize(true)
            // Keeps up to 40 off-screen tile views before they go to the pool.
            setItemViewCacheSize(40)
            // Both flags off let tiles draw beyond the list's padding and bounds.
            clipToPadding = false
            clipChildren = false
            (itemAnimator as? SimpleItemAnimator)?.also {
                // Change updates rebind in place instead of cross-fading.
                it.supportsChangeAnimations = false
            }
        }
        return SectionHorizontalViewHolder(w)
    }

    override fun bindHolder(holder: RendererViewHolder) {
        // Fails with ClassCastException unless the holder came from createViewHolder and its item
        // is a SectionHorizontalItemModel.
        val viewHolder = holder as SectionHorizontalViewHolder
        val itemModel = viewHolder.item as SectionHorizontalItemModel
        val p = viewHolder.recyclerView
        p.setNumRows(itemModel.numRows)
        p.setRowHeight(itemModel.rowHeight)
        // A pool taken from the model can be shared between sections, so tile views can be reused
        // across them.
        p.setRecycledViewPool(itemModel.recycledViewPool)
        p.setAdapter(itemModel.adapter)
    }

    /**
     * Nothing is released, so the nested adapter stays set until the next bind replaces it.
     */
    override fun unbindHolder(holder: RendererViewHolder) {
    }

    override fun recycleHolder(holder: RendererViewHolder) {
    }
}
