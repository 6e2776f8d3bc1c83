/*
 * A State with id "state-default" that wires the section-management dialog's grid. Clicking the
 * add entry opens AddSectionDialog. On a section, a focused remove button opens a confirmation,
 * and a focused move button hands the section to the "state-move" state. A touch-down on a section
 * starts a drag through an ItemTouchHelper limited to up and down. attachListeners and
 * clearListeners form a pair, and fragment and stateMachine must be set before either runs.
 */
package app.sections.state

import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import app.database.launcher.TileStore
import app.dialogs.AddSectionDialog
import app.dialogs.ManageSectionsDialog
import app.list.ReorderCallback
import app.renderer.RendererViewHolder
import app.sections.SectionViewHolder
import app.sections.add.AddSectionHolder
import app.state.State
import ca.pelrafen.tvsupport.widget.SectionalGridView
import com.launcher.thangmath.R
import launcher.model.Section

class SectionStatePresenter : State {
    lateinit var fragment: app.diff.ManageSectionsDialog
    lateinit var stateMachine: FocusedStateMachine
    lateinit var tileStore: TileStore

    fun requireFragment(): app.diff.ManageSectionsDialog = fragment

    /** The dialog that shows the section list. */
    fun getView(): app.diff.ManageSectionsDialog = fragment

    /**
     * Built when the presenter is constructed. The move and state listeners are two separate
     * ItemMoveHandler instances for the same presenter.
     */
    val adapter = ItemTouchHelper(
            ReorderCallback(
                    ReorderCallback.Builder(
                            ItemTouchHelper.UP or
                                    ItemTouchHelper.DOWN
                    ).apply {
                        setLongPressDragEnabled(true)
                        setMoveListener(ItemMoveHandler(this@SectionStatePresenter))
                        setStateListener(ItemMoveHandler(this@SectionStatePresenter))
                    }
            )
    )

    override val id: String
        get() = "state-default"
    override fun clearListeners() {
        fragment.recyclerView.setItemClickListener(null)
        fragment.recyclerView.setItemTouchListener(null)
        // Attaching to null detaches the helper from the grid it was attached to.
        adapter.attachToRecyclerView(null)
    }

    override fun attachListeners() {
        fragment.recyclerView.setItemClickListener { holder: RendererViewHolder, position: Int ->
            if (holder is AddSectionHolder) {
                AddSectionDialog(fragment.requireContext()).show()
            } else if (holder is SectionViewHolder) {
                if (holder.removeButton.hasFocus()) {
                    // This ManageSectionsDialog is the imported confirmation dialog, a different
                    // type from the fragment's app.diff.ManageSectionsDialog. It is given the
                    // section to remove along with its message.
                    val dialog = ManageSectionsDialog(fragment.requireContext())
                    val section = holder.item as Section
                    val message = dialog.context.getString(
                            R.string.manage_sections_remove_section_confirmation_message,
                            section.name
                    )
                    dialog.binding.message.text = message
                    dialog.section = section
                    dialog.show()
                }
                if (holder.moveButton.hasFocus()) {
                    // The focused item is set before the transition so the move state can read it.
                    // A non-Section item leaves it null.
                    stateMachine.focusedItem = holder.item as? Section
                    stateMachine.transitionTo("state-move", false)
                }
            }
        }
        fragment.recyclerView.setItemTouchListener { holder, position, event ->
            // Touching a section starts dragging it right away.
            if (holder.item is Section && event.action == MotionEvent.ACTION_DOWN) {
                // Dragging starts on touch-down without waiting for the long press also enabled
                // above. Returning true consumes the event, while other events or items return
                // false and go to normal handling.
                adapter.startDrag(holder)
                return@setItemTouchListener true
            }
            return@setItemTouchListener false
        }
        val view: SectionalGridView = fragment.recyclerView
        // The helper is attached last, after both listeners are set.
        adapter.attachToRecyclerView(view)
    }

}
