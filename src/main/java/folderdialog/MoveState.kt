/*
 * Runs the folder dialog's move mode, a State in which the user drags tiles of the selected
 * section and commits the new order with a key. enter swaps the fragment's listeners for this
 * state's touch, key and focus handlers, turns on edit mode for the section's adapter, and
 * attaches the ItemTouchHelper to that adapter's RecyclerView. It also starts a section load that
 * runs FocusSectionItemAction on success. Committing writes the adapter's items through the store
 * before switching to browse, and exit undoes what enter set.
 */
package folderdialog

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.MovableListAdapter
import app.database.launcher.ActionRunnable
import app.database.launcher.SectionDispatchTask
import app.database.launcher.TileStore
import app.launcher2.ConsumerDelegate
import app.launcher2.Logger2
import app.list.ReorderCallback
import app.state.State
import app.tiles.card.CardViewHolder
import app.tiles.compactcard.CompactCardViewHolder
import app.tiles.shortcut.ShortcutViewHolder
import app.tiles.widget.WidgetViewHolder
import launcher.model.Tile
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment
import app.renderer.RendererViewHolder as ViewHolder
import app.inputcontent.CallbackAdapter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MoveState : State {

    lateinit var fragment: FolderDialogFragment
    lateinit var stateMachine: FolderDialogScreen
    /**
     * Assigned only in enter when stateMachine.selectedSection is non-null. exit and every handler
     * read it, so they rely on that branch having run.
     */
    lateinit var sectionAdapter: MovableListAdapter
    /**
     * Kept so that exit can dispose the section load if it is still pending.
     */
    private var focusLoad: Disposable? = null
    lateinit var sectionStore: TileStore

    /**
     * Built once per MoveState, attached in enter and detached in exit, so each visit reuses it.
     * Long-press drag is on, and moves are reported to this state through CallbackAdapter.
     */
    private val touchHelper = ItemTouchHelper(
        ReorderCallback(ReorderCallback.Builder(
            51
        ).apply {
            longPressDragEnabled = true
            moveListener = CallbackAdapter(9, this@MoveState)
        })
    )

    override val id: String
        get() = "state-move"

    override fun exit() {
        fragment.keyListener = null
        fragment.recyclerView.itemClickListener = null
        fragment.recyclerView.itemLongClickListener = null
        fragment.recyclerView.itemFocusChangeListener = null
        fragment.recyclerView.itemTouchListener = null
        // Passing null detaches the helper from the section list, so drags stop once the state is
        // left.
        touchHelper.attachToRecyclerView(null)
        focusLoad?.dispose()
        fragment.recyclerView.setSectionEditMode(sectionAdapter.key!!, false)
    }

    override fun enter() {
        fragment.recyclerView.clearFocus()
        fragment.keyListener = KeyEventHandler(this)
        fragment.recyclerView.itemClickListener = null
        fragment.recyclerView.itemLongClickListener = null
        fragment.recyclerView.itemFocusChangeListener = FocusChangeHandler(this)
        fragment.recyclerView.itemTouchListener = TouchHandler(this)
        stateMachine.selectedSection?.let { tile ->
            sectionAdapter = fragment.recyclerView.findSectionAdapter(tile.name)!!
            fragment.recyclerView.setSectionEditMode(sectionAdapter.key!!, true)
            val parentRecyclerView = sectionAdapter.getRecyclerView()
            touchHelper.attachToRecyclerView(parentRecyclerView)
            // observeSection is read on an io thread. On success, FocusSectionItemAction runs on
            // the main thread through ConsumerDelegate.
            focusLoad = sectionStore.observeSection(stateMachine.selectedSection!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(ConsumerDelegate(FocusSectionItemAction(this), 0))
                .subscribe()
        }
    }

    private class TouchHandler(
        private val owner: MoveState
    ) : (ViewHolder, Int, MotionEvent) -> Boolean {

        override fun invoke(holder: ViewHolder, position: Int, event: MotionEvent): Boolean {
            val tile = holder.item
            if (tile is Tile) {
                // For a tile whose name equals the edited adapter's key, only ACTION_DOWN is
                // handled, and other actions return false. On down, a tile other than the selected
                // one becomes selected and focused before startDrag.
                if (tile.name == owner.sectionAdapter.key) {
                    if (event.action != MotionEvent.ACTION_DOWN) {
                        return false
                    }
                    if (owner.stateMachine.selectedSection!!.id != (holder.item as Tile).id) {
                        owner.stateMachine.selectedSection = holder.item as Tile
                        holder.itemView.requestFocus()
                        holder.itemView.requestFocusFromTouch()
                    }
                    owner.touchHelper.startDrag(holder)
                    return true
                }
                // Tiles of other sections swallow the touch
                return true
            }
            // Items that are not tiles are left to normal handling.
            return false
        }
    }

    private class KeyEventHandler(
        private val owner: MoveState
    ) : (KeyEvent) -> Boolean {

        /**
         * ENTER, DPAD_CENTER and BACK all commit, on key up (the dialog hands on releases only).
         * Other keys return false.
         */
        override fun invoke(event: KeyEvent): Boolean {
            val keyCode = event.keyCode
            val keyAction = event.action
            Logger2.logDebug("[KEY_PRESS] Key code = $keyCode action = $keyAction")
            when {
                keyAction == KeyEvent.ACTION_UP && (
                    keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_BACK
                    ) -> {
                    Logger2.logDebug("[KEY_PRESS] Apply current model position and go to initial state")
                    // The task receives the store, the section key and the adapter's items in
                    // their current order after any drags, and runs on an io thread. stateBrowse
                    // runs on the main thread only after the write completes, but the handler
                    // returns true at once. The cast throws if getItems does not return an
                    // ArrayList.
                    Completable.fromAction(
                        SectionDispatchTask(
                            owner.sectionStore,
                            owner.sectionAdapter.key!!,
                            owner.sectionAdapter.getItems() as ArrayList<Tile>, 0
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            owner.stateMachine.stateBrowse()
                        }
                        .subscribe()
                    return true
                }
                else -> {}
            }
            // Key-down events and all other keys go unconsumed.
            return false
        }
    }

    private class FocusChangeHandler(
        private val owner: MoveState,
    ) : (ViewHolder, Int, Boolean) -> Unit {

        /**
         * Labels show only on the focused holder of the four listed types. Gaining focus makes
         * that tile the selected section, and losing focus leaves the selection as it is, so the
         * last focused tile stays selected.
         */
        override fun invoke(holder: ViewHolder, position: Int, focused: Boolean) {
            when {
                (holder.item is Tile) -> {
                    (holder as? CardViewHolder)?.labelView?.isVisible = focused
                    (holder as? CompactCardViewHolder)?.labelView?.isVisible = focused
                    (holder as? ShortcutViewHolder)?.labelView?.isVisible = focused
                    (holder as? WidgetViewHolder)?.labelView?.isVisible = focused
                    when {
                        focused -> {
                            owner.stateMachine.selectedSection = holder.item as Tile
                        }

                    }
                }
            }
        }
    }
}
