/*
 * Runs the default state of the folder dialog: attach wires the dialog's key and grid listeners,
 * and detach removes them again. Focus and clicks record the chosen tile on the shared state
 * machine. The menu key or a long click then builds a popup of tile actions from that recorded
 * tile. Clicking an app or shortcut tile launches it and dismisses the dialog.
 */
package folderdialog

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.KeyEvent
import android.widget.PopupMenu
import app.adapter.FocusAnimator
import app.views.GridItemViews
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView
import app.database.launcher.TileStore
import app.launcher2.LauncherUtils
import app.launcher2.Logger2
import app.launcher2.ShortcutLauncher
import app.state.State
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment
import com.launcher.thangmath.R
import launcher.model.AppTile
import launcher.model.ShortcutEntity
import launcher.model.Tile

class FolderDialogController : State {
    var selection: FocusAnimator? = null
    lateinit var fragment: FolderDialogFragment
    lateinit var stateMachine: FolderDialogScreen
    lateinit var sectionStore: TileStore
    lateinit var launcherActivity: LauncherActivity

    /**
     * Clears every listener that attach set, so a detached state no longer reacts to the dialog;
     * selection becomes null, which the focus listener checks.
     */
    override fun detach() {
        fragment.keyListener = null
        fragment.recyclerView.setItemClickListener(null)
        fragment.recyclerView.setItemFocusChangeListener(null)
        fragment.recyclerView.setItemLongClickListener(null)
        fragment.recyclerView.setItemTouchListener(null)
        this.selection = null
    }

    override fun attach() {
        this.selection = FocusAnimator()
        fragment.apply {
            keyListener = {
                val keyCode: Int = it.keyCode
                val action: Int = it.action
                if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
                    Logger2.logDebug("[KEY_PRESS] Open menu")
                    openItemMenu()
                } else false
            }

            // When user press on item
            recyclerView.setItemClickListener { vh, pos ->
                (vh.item as? Tile)?.let { item ->
                    stateMachine.item = item

                    Logger2.logDebug("[CLICK] UUID = ${item.id}, TYPE = ${item.viewType}")
                    when (item) {
                        is AppTile -> {
                            Logger2.logDebug("[CLICK] Launch application UUID = ${item.id}")
                            LauncherUtils.launchApplication(launcherActivity, item.packageName, item.className)
                            fragment.dismiss()
                        }
                        is ShortcutEntity -> {
                            Logger2.logDebug("[CLICK] Launch shortcut UUID = ${item.id}")
                            // From API 26, shortcuts go through ShortcutLauncher; below that, the
                            // stored intent URI is parsed and started. A parse or start failure is
                            // only printed, and the dialog is still dismissed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ShortcutLauncher.launchShortcut(launcherActivity, item)
                            } else {
                                try {
                                    launcherActivity.startActivity(Intent.parseUri(item.intentUri, 0))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            fragment.dismiss()
                        }
                        else -> {
                            Logger2.logDebug("[CLICK] Unknown model type UUID = ${item.id}")
                        }
                    }

                }
            }

            recyclerView.setItemFocusChangeListener { vh, pos, _focus ->
                checkNotNull(selection)
                FocusAnimator.animateFocus(vh.itemView, _focus)
                // Only gaining focus records the tile, so losing focus never clears the current
                // item.
                if (_focus) stateMachine.item = vh.item as Tile
            }

            recyclerView.setItemLongClickListener { vh, pos ->
                stateMachine.item = vh.item as Tile
                openItemMenu()
            }

            recyclerView.setItemTouchListener(null)

            // Focus the first item once the list is laid out
            recyclerView.post {
                recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }

        }
    }

    override val id: String get() {
        return "state-default"
    }

    fun openItemMenu(): Boolean {
        // Returns false without showing a menu when no tile has been recorded or when its grid
        // view is not a BaseCardView.
        val item = stateMachine.item ?: return false

        val view = GridItemViews.findItemView(fragment.recyclerView, item) as? BaseCardView ?: return false
        val popup = PopupMenu(fragment.context, view)

        when (item) {
            is AppTile -> {
                popup.menu.add(0, 1, 1, R.string.folder_fragment_application_menu_move)
                popup.menu.add(0, 2, 1, R.string.folder_fragment_application_configure)
                popup.menu.add(0, 3, 1, R.string.folder_fragment_application_menu_remove_from_folder)

                // check if package is system app or not
                val context = fragment.requireContext()
                val packageName = item.packageName
                val systemApp = try {
                    val ai = context.packageManager.getApplicationInfo(packageName, 0)
                    // Example: a package with FLAG_SYSTEM set gives 1 and gets no uninstall entry,
                    // while a package that cannot be looked up counts as 0 and is offered
                    // uninstall.
                    if ((ai.flags and ApplicationInfo.FLAG_SYSTEM) == 0) 0 else 1
                } catch (e: Exception) {
                    0
                }

                if (systemApp == 0) {
                    popup.menu.add(0, 4, 1, R.string.folder_fragment_application_menu_uninstall)
                }
            }
            is ShortcutEntity -> {
                // Shortcut entries use the same ids 1 to 3 but in group 1, and they never get an
                // uninstall entry.
                popup.menu.add(1, 1, 1, R.string.folder_fragment_application_menu_move)
                popup.menu.add(1, 2, 1, R.string.folder_fragment_application_configure)
                popup.menu.add(1, 3, 1, R.string.folder_fragment_application_menu_remove_from_folder)
            }
        }

        // A tile that is neither an app nor a shortcut reaches this point with no entries added,
        // and the method still returns true.
        popup.show()

        popup.setOnMenuItemClickListener(CardMenuItemListener(this, item, view))

        return true
    }
}
