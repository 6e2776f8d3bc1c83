/*
 * Runs the launcher's tile-moving mode for one section of the grid, as a State that a StateMachine
 * turns on with attach and off with detach. On attach it takes key, focus and touch events from
 * the activity and the grid, finds the adapter of the section holding the current selection, puts
 * that section into edit mode and hooks the ItemTouchHelper onto that section's own list. Touch
 * and long press drag tiles within the section. Back, Enter or D-pad center hands the adapter's
 * current tile order to SectionDispatchTask on a background thread. Detach removes everything
 * attach installed.
 */
package app.adjust

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.MovableListAdapter
import app.inputcontent.CallbackAdapter as MoveCallback
import app.database.launcher.SectionDispatchTask
import app.database.launcher.TileStore
import app.database.launcher.ActionRunnable as TileStoreAction
import app.launcher2.ConsumerDelegate
import app.adjust.FocusItemCallback as SectionUpdateHandler
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.grid.LauncherGridFragment
import app.launcher2.Logger2
import app.list.ReorderCallback
import app.renderer.RendererViewHolder
import app.state.State
import app.tiles.application.ApplicationTileViewHolder
import app.tiles.folder.FolderTileViewHolder
import app.tiles.input.InputTileViewHolder
import app.tiles.shortcut.ShortcutTileViewHolder
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import launcher.model.Tile

class MoveState : State {
    /**
     * All lateinit fields must be set before attach. Detach also reads sectionAdapter, so it needs
     * an earlier attach that found a current selection.
     */
    lateinit var stateMachine: StateMachine
    lateinit var activity: LauncherActivity
    lateinit var fragment: LauncherGridFragment
    lateinit var sectionStore: TileStore
    lateinit var sectionAdapter: MovableListAdapter
    /**
     * Holds the section load started in attach so that detach can dispose of it. It stays null if
     * attach found no selection.
     */
    private var focusLoad: Disposable? = null

    /**
     * Built once for each MoveState and allows drags up, down, start and end. Moves are reported
     * to MoveCallback together with this state.
     */
    val touchHelper = ItemTouchHelper(
            ReorderCallback (
                    ReorderCallback.Builder(
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                    ).also { b ->
                        b.longPressDragEnabled = true
                        b.moveListener = MoveCallback(10, this)
                    }
            )
    )

    /**
     * Clears every listener that attach installed, then takes the section out of edit mode. The
     * key!! throws if the adapter has no key.
     */
    override fun detach() {
        activity.keyEventListener = null
        fragment.getRecyclerView().setItemClickListener(null)
        fragment.getRecyclerView().setItemLongClickListener(null)
        fragment.getRecyclerView().setItemFocusChangeListener(null)
        fragment.getRecyclerView().setItemTouchListener(null)
        touchHelper.attachToRecyclerView(null)
        // Disposing drops a section load that is still pending, so SectionUpdateHandler does not
        // run after the state is left.
        focusLoad?.dispose()
        fragment.getRecyclerView().setSectionEditMode(sectionAdapter.key!!, false)
    }

    override val id: String get() {
        return STATE_MOVE
    }

    override fun attach() {
        // Drops whatever focus the previous state left before this state's focus listener is
        // installed.
        fragment.getRecyclerView().clearFocus()

        // Register for key event
        activity.keyEventListener = this::dispatchKeyEvent

        // Clicks and long clicks have no handler while moving.
        fragment.getRecyclerView().setItemClickListener(null)
        fragment.getRecyclerView().setItemLongClickListener(null)
        fragment.getRecyclerView().setItemFocusChangeListener(this::onFocusChange)
        fragment.getRecyclerView().setItemTouchListener(this::onTouch)


        // With no current selection, the steps below are skipped: no edit mode, no drag helper and
        // no section load.
        stateMachine.current?.also { s ->
            sectionAdapter = fragment.getRecyclerView().findSectionAdapter(s.sectionId)!!

            fragment.getRecyclerView().setSectionEditMode(sectionAdapter.key!!, true)

            val recyclerView = sectionAdapter.getRecyclerView()
            // The helper is attached to the section's inner list, not the outer grid, so a drag
            // can only reorder tiles within this section.
            touchHelper.attachToRecyclerView(recyclerView)

            // Looks up by the selected tile's id on the io scheduler. The result reaches
            // SectionUpdateHandler on the main thread.
            val source = sectionStore.observeSection(stateMachine.current!!.tileId).subscribeOn(Schedulers.io())
            focusLoad = source.observeOn(AndroidSchedulers.mainThread()).doOnSuccess(ConsumerDelegate(SectionUpdateHandler(this), 4)).subscribe()
        }
    }

    private fun dispatchKeyEvent(event: KeyEvent) : Boolean {
        val keyCode = event.keyCode
        val action = event.action
        var result = false

        Logger2.logDebug("[KEY_PRESS] Key code = $keyCode action = $action")

        // Only ACTION_DOWN is handled. Key-up and repeat actions of other kinds return false.
        if (action != KeyEvent.ACTION_DOWN) {
            return result
        }


        when (keyCode) {
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                Logger2.logDebug("[KEY_PRESS] Apply current model position and go to initial state")
                // Passes the adapter's items in their current on-screen order, which reflects any
                // drags, together with the section key.
                val task = SectionDispatchTask(
                        sectionStore,
                        sectionAdapter.key!!,
                        sectionAdapter.getItems() as ArrayList<Tile>,
                        0
                )
                // The task runs on io, and TileStoreAction runs on the main thread after it
                // completes. The key is reported as consumed at once, before the write finishes.
                val completable = Completable.fromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                completable.doOnComplete(TileStoreAction(4, this)).subscribe()

                result = true
            }
            else -> {
                // Other keys are left unconsumed.
                result = false
            }
        }
        return result
    }


    /**
     * Non-tile items are ignored. Each of the four tile holder types shows its move indicator only
     * while it holds focus. Gaining focus selects the holder, but losing focus does not clear the
     * selection.
     */
    private fun onFocusChange(h: RendererViewHolder, integer: Int, booleanValue: Boolean) {
        val item = h.item
        if (item !is Tile) {
            return
        }

        if (h is ApplicationTileViewHolder) {
            h.moveIndicator.visibility = if (booleanValue) View.VISIBLE else View.GONE
        }

        if (h is ShortcutTileViewHolder) {
            h.moveIndicator.visibility = if (booleanValue) View.VISIBLE else View.GONE
        }

        if (h is InputTileViewHolder) {
            h.moveIndicator.visibility = if (booleanValue) View.VISIBLE else View.GONE
        }

        if (h is FolderTileViewHolder) {
            h.moveIndicator.visibility = if (booleanValue) View.VISIBLE else View.GONE
        }

        if (booleanValue) {
            stateMachine.select(h)
        }
    }

    /**
     * Returning true consumes the touch. A tile whose name differs from the section key is
     * consumed without a drag.
     */
    private fun onTouch(h: RendererViewHolder, integer: Int, motionEvent: MotionEvent): Boolean {
        val item = h.item
        if (item !is Tile) {
            return false
        }

        if (item.name != sectionAdapter.key) {
            return true
        }

        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // When the touched tile is not the current selection, it is selected and given
                // focus first. requestFocusFromTouch also works in touch mode.
                if (stateMachine.current!!.tileId != (h.item as Tile).id)  {
                    stateMachine.select(h)
                    h.itemView.requestFocus()
                    h.itemView.requestFocusFromTouch()
                }

                // Starts the drag on the first touch, without waiting for a long press.
                touchHelper.startDrag(h)
                true
            }

            else -> {
                // Move and up events are left to the rest of the touch handling.
                false
            }
        }
    }

    companion object {
        private const val STATE_MOVE = "state-move"
    }
}
