/*
 * Adapter for one horizontally scrolling section row that sits inside a list using
 * CompositeLayoutManager. Items, renderer, differ, filter and the four listeners all pass through
 * to the renderer adapter owned by a SectionAdapterDelegate. Listeners and the filter are also
 * kept locally so the getters can answer from them. On attach, the section factory becomes this
 * adapter's own renderer, a span entry is registered and the outer recycled view pool goes to the
 * delegate.
 */
package app.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemDiffer
import app.renderer.ItemNode
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import app.section.SectionAdapterDelegate
import app.section.SectionHorizontalFactory
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeLayoutManager
import java.util.Collections
import kotlin.math.abs

class HorizontalSectionAdapter : MovableListAdapter() {

    /**
     * Owns the renderer adapter that holds the real item list, so nearly every method here
     * forwards to delegate.rendererAdapter.
     */
    val delegate = SectionAdapterDelegate()

    /**
     * Each listener is stored here and also forwarded, so the getters return the last value set
     * through this adapter.
     */
    private var bindCallback: ((holder: RendererViewHolder, position: Int) -> Unit)? = null
    private var focusCallback: ((holder: RendererViewHolder, position: Int, hasFocus: Boolean) -> Unit)? = null
    private var longClickCallback: ((holder: RendererViewHolder, position: Int) -> Boolean)? = null
    private var touchCallback: ((holder: RendererViewHolder, position: Int, event: MotionEvent?) -> Boolean)? = null
    private var stateKey: String? = null

    override fun getItems(): ArrayList<ItemNode> =
        delegate.rendererAdapter.items

    override fun setRenderer(renderer: ItemRenderer<*>?) {
        delegate.rendererAdapter.setRenderer(renderer)
    }

    override fun setItemDiffer(differ: ItemDiffer<ItemNode>) {
        val adapter = delegate.rendererAdapter
        adapter.itemDiffer = differ
        // Setting a differ always turns diffing on, and nothing here turns it off again.
        adapter.diffEnabled = true
    }

    override fun getFocusChangeListener(): ((holder: RendererViewHolder, position: Int, hasFocus: Boolean) -> Unit)? {
        return focusCallback
    }

    override fun getLongClickListener(): ((holder: RendererViewHolder, position: Int) -> Boolean)? {
        return longClickCallback
    }

    override fun getTouchListener(): ((holder: RendererViewHolder, position: Int, event: MotionEvent?) -> Boolean)? {
        return touchCallback
    }

    override fun getClickListener(): ((holder: RendererViewHolder, position: Int) -> Unit)? {
        return bindCallback
    }

    override fun setFocusChangeListener(callback: ((holder: RendererViewHolder, position: Int, hasFocus: Boolean) -> Unit)?) {
        focusCallback = callback
        delegate.rendererAdapter.setFocusChangeListener(callback)
    }

    override fun setLongClickListener(callback: ((holder: RendererViewHolder, position: Int) -> Boolean)?) {
        longClickCallback = callback
        delegate.rendererAdapter.setLongClickListener(callback)
    }

    override fun setTouchListener(callback: ((holder: RendererViewHolder, position: Int, event: MotionEvent?) -> Boolean)?) {
        touchCallback = callback
        delegate.rendererAdapter.setTouchListener(callback)
    }

    override fun setClickListener(callback: ((holder: RendererViewHolder, position: Int) -> Unit)?) {
        bindCallback = callback
        delegate.rendererAdapter.setClickListener(callback)
    }

    override fun setRecyclerView(recyclerView: RecyclerView?) {
        //do nothing
    }

    override fun setFilter(filter: String?) {
        super.setFilter(filter)
        delegate.rendererAdapter.setFilter(filter)
        // getFilter returns this copy rather than the base class's value, though the call above
        // sets both.
        stateKey = filter
    }

    override fun getFilter(): String? {
        return stateKey
    }

    override fun getRecyclerView(): RecyclerView? {
        // The inner adapter supplies the recycler view, since setRecyclerView stores nothing.
        return delegate.rendererAdapter.recyclerView
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        // Calls the base setRenderer, not this class's override, so the factory becomes the outer
        // adapter's renderer and the inner adapter keeps its own.
        super.setRenderer(SectionHorizontalFactory(context))

        val lm = recyclerView.layoutManager
        (lm as CompositeLayoutManager).updateSpanEntry(this, 300, 1)
        delegate.recycledPool = recyclerView.recycledViewPool
    }

    override fun updateItems(items: List<ItemNode>) {
        delegate.rendererAdapter.updateItems(items)
    }

    override fun moveItem(from: Int, to: Int) {
        // A move is a swap of the two positions, not a shift of the items between them.
        delegate.rendererAdapter.swapItems(from, to)
    }

    class InnerRecyclerViewAdapter : ListenerAdapter() {
        init {
            diffEnabled = true
        }

        /**
         * Reports one swap as one or two RecyclerView moves. From 2 to 5: moving 2 to 5 shifts
         * 3..5 down by one, so the old item from 5 sits at 4 and is moved back to 2. Adjacent
         * positions need only one move. An out-of-range index, such as -1, makes Collections.swap
         * throw before any notify, and the exception is swallowed.
         */
        fun swapItems(from: Int, to: Int) {
            try {
                Collections.swap(items, from, to)
                notifyItemMoved(from, to)
                val delta = to - from
                if (abs(delta) > 1) {
                    notifyItemMoved(to + (if (delta > 0) -1 else 1), from)
                }
            } catch (ignored: Exception) {
            }
        }

        override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RendererViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            val resizableLayout = holder.itemView as? ResizableLayout
            // Holders whose item view is a ResizableLayout take their ratio from height, while
            // VerticalSectionAdapter uses width. Other views are returned unchanged.
            resizableLayout?.setRatioDatumMode(ResizableLayout.DatumMode.HEIGHT)
            return holder
        }
    }
}
