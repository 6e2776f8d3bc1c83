/*
 * A grid of launcher sections that, in edit mode, turns arrow-key presses into moves of the
 * focused item inside its vertical grid section instead of focus changes. The position helpers
 * translate between the composite adapter's flat positions and positions inside one section.
 * setSectionEditMode routes edit mode either to a horizontal section's own recycler or to this
 * view's single editMode flag.
 */
package ca.pelrafen.tvsupport.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeGridView
import app.adapter.SectionRecyclerView as EditableRecyclerView
import app.adapter.VerticalSectionAdapter as GridSectionAdapter
import app.adapter.HorizontalSectionAdapter as NestedSectionAdapter

class SectionalGridView(context: Context, attrs: AttributeSet?) :
    CompositeGridView(context, attrs, 0) {
    /**
     * One flag for the whole view: enabling it for any grid section puts every grid section into
     * reordering mode.
     */
    var editMode = false

    override fun focusSearch(focused: View, direction: Int): View? {
        if (editMode) {
            val vg = findContainingViewHolder(focused)
            val holderPosition = vg?.absoluteAdapterPosition ?: -1
            val sectionAdapter = compositeAdapter.findAdapter(holderPosition)
            // Items outside a vertical grid section are not reordered; focus moves normally, or
            // stays put when no next view exists.
            val la = sectionAdapter as? GridSectionAdapter ?: return super.focusSearch(focused, direction) ?: focused
            val spanCount = la.spanCount
            val key = la.key!!
            val offset = getPositionInSection(key, holderPosition)
            // Right-to-left layouts swap left and right so the delta follows the item order in the
            // list.
            val realDirection =
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                    if (direction == View.FOCUS_LEFT) View.FOCUS_RIGHT
                    else View.FOCUS_LEFT
                } else direction
            val by = when (realDirection) {
                View.FOCUS_LEFT -> -1
                View.FOCUS_UP -> -spanCount
                View.FOCUS_RIGHT -> 1
                View.FOCUS_DOWN -> spanCount
                else -> 0
            }
            val mx: Boolean
            val np: Int
            // Horizontal moves are checked against the column: with spanCount 4 and offset 7, the
            // column is 3, so RIGHT gives 4 and the item stays.
            if (kotlin.math.abs(by) == 1) {
                np = offset % spanCount + by
                mx = np < 0 || np >= spanCount
            } else {
                np = offset + by
                mx = !(np >= 0 || np < spanCount)
            }
            if (mx) {
                return focused
            }
            // A result of -1 means the target lies outside this section. For example, DOWN from
            // offset 1 with spanCount 4 in a five-item section targets 5, so nothing moves.
            val newOffset = getPositionInSection(la.key!!, holderPosition + by)
            if (newOffset != -1) {
                val it = la.items
                val item = it[offset]
                // Removing and re-inserting moves the item while the others shift to fill the gap;
                // focus stays on the same view.
                it.remove(item)
                it.add(newOffset, item)
                la.refresh()
            }
            return focused
        } else {
            // Stay on the current view when there is no view to move focus to.
            val nextFocused = super.focusSearch(focused, direction)
            if (nextFocused == null) {
                return focused
            }
            return nextFocused
        }
    }

    /**
     * Horizontal sections use their own nested RecyclerView and the section-local position; grid
     * sections live in this view, so the section's start position is added.
     */
    fun findViewHolder(key: String, position: Int): RecyclerView.ViewHolder? {
        val adapter = findSectionAdapter(key)
        if (adapter != null) {
            if (adapter is NestedSectionAdapter) {
                val nestedScrollView = adapter.getRecyclerView()
                if (nestedScrollView != null) {
                    return nestedScrollView.findViewHolderForAdapterPosition(position)
                }
            } else if (adapter is GridSectionAdapter) {
                return findViewHolderForAdapterPosition(compositeAdapter.getStartPosition(adapter) + position)
            }
        }
        return null
    }

    fun getPositionInSection(key: String, position: Int): Int {
        val adapter = findSectionAdapter(key)
        if (adapter != null) {
            val count = adapter.getSectionItems().size
            if (adapter is NestedSectionAdapter) {
                if (position >= 0 && position < count) {
                    return position
                }
            } else if (adapter is GridSectionAdapter) {
                // A grid section starting at flat position 10 with 6 items maps position 13 to 3
                // and position 16 to -1.
                val offset = position - compositeAdapter.getStartPosition(adapter)
                if (offset in 0 until count) {
                    return offset
                }
            }
        }
        return -1
    }

    fun setSectionEditMode(key: String, enabled: Boolean) {
        val adapter = findSectionAdapter(key)
        if (adapter != null) {
            if (adapter is NestedSectionAdapter) {
                (adapter.getRecyclerView() as? EditableRecyclerView)?.setEditMode(enabled)
            } else if (adapter is GridSectionAdapter) {
                editMode = enabled
            }
        }
    }
}
