/*
 * A horizontal grid in which, during edit mode, D-pad focus searches become swaps in the inner
 * section adapter, and focus stays on the same view. Neighbours are found from item positions: the
 * next column is numRows away and the next row is one away. setAdapter must run first to capture
 * the adapter that focusSearch swaps with. Outside edit mode, a null result from the normal search
 * keeps the current focus.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widget.BaseHorizontalGridView

/**
 * Grid of sections which, in edit mode, moves the focused item in the pressed
 * direction instead of moving the focus.
 */
class SectionRecyclerView(context: Context) : BaseHorizontalGridView(context) {
    /**
     * Local copy of the row count used for neighbour arithmetic. It starts at 1, so each position
     * is its own column until setNumRows is called.
     */
    private var numRows = 1

    private var editMode = false

    private lateinit var sectionAdapter: HorizontalSectionAdapter.InnerRecyclerViewAdapter

    init {
        setAnimateChildLayout(true)
    }

    override fun R() {
        visitViews(this)
    }

    override fun setNumRows(rows: Int) {
        numRows = rows
        super.setNumRows(rows)
    }

    override fun childHasTransientStateChanged(child: View, hasTransientState: Boolean) {
    }

    override fun hasOverlappingRendering(): Boolean {
        return hasFocus() && H0
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Any adapter other than InnerRecyclerViewAdapter, or null, makes this cast throw.
        sectionAdapter = adapter as HorizontalSectionAdapter.InnerRecyclerViewAdapter
        super.setAdapter(adapter)
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        var direction = direction
        if (editMode) {
            val animator: RecyclerView.ItemAnimator? = itemAnimator
            // While the item animator is running, or K() is true, the key is consumed and focus
            // stays put, so no new swap starts during one still animating.
            val running: Boolean = (animator?.isRunning ?: false) || K()
            if (running) return focused
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // Left and right are flipped in RTL so the item moves toward the pressed side on
                // screen.
                direction = if (direction == FOCUS_LEFT) FOCUS_RIGHT
                else if (direction == FOCUS_RIGHT) FOCUS_LEFT
                else direction
            }
            val holder: RecyclerView.ViewHolder? = findContainingViewHolder(focused)
            // If no holder is found the position is -1, and the resulting swap throws inside
            // swapItems and is ignored.
            val position: Int = holder?.absoluteAdapterPosition ?: -1
            when (direction) {
                FOCUS_LEFT -> {
                    // With numRows 2, position 5 swaps with 3. Position 1 gives -1, which is
                    // ignored.
                    val focusPosition = position - numRows
                    sectionAdapter.swapItems(position, focusPosition)
                    return focused
                }
                FOCUS_UP -> {
                    // The swap happens only below the top row. With numRows 3, position 3 has
                    // remainder 0, so nothing moves.
                    val section: Boolean = (position % numRows) > 0
                    if (section) {
                        sectionAdapter.swapItems(position, position - 1)
                    }
                    return focused
                }
                FOCUS_RIGHT -> {
                    sectionAdapter.swapItems(position, position + numRows)
                    return focused
                }
                FOCUS_DOWN -> {
                    // Swaps with the next position. Past the last item the swap throws and is
                    // ignored.
                    sectionAdapter.swapItems(position, position + 1)
                    return focused
                }
            }
        }
        // Returning the focused view when super finds nothing keeps focus inside the grid at its
        // edges.
        return super.focusSearch(focused, direction) ?: focused
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        setEnableFocusToViewInLayout(editMode)
        // Extra layout space is 200 in edit mode and 0 otherwise.
        setExtraLayoutSpace(if (editMode) 200 else 0)
    }

    companion object {
        fun visitViews(v: View) {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    visitViews(v.getChildAt(i))
                }
            }
        }
    }
}
