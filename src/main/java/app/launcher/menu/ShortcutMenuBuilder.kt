/*
 * Builds and shows the long-press menu for a shortcut as an Rx Action, with kind choosing the job.
 * Kind 0 reads the shortcut named by the fragment's arg_uuid argument and its section, then
 * appends entries to the shared items list. Any other kind passes that list to showMenu. The
 * kind-0 path blocks its thread on database reads and on a read of the on-screen grid done on the
 * UI thread. Entries are added in a fixed order, and the folder-move and system-settings entries
 * appear only when they apply.
 */
package app.launcher.menu

import app.renderer.ItemNode as SectionItem
import android.content.Intent
import android.provider.Settings
import com.launcher.thangmath.R
import launcher.model.Folder
import launcher.model.Section
import launcher.model.ShortcutEntity as ShortcutTile
import app.inputcontent.CallbackAdapter
import action.ActionItem
import app.database.launcher.LauncherDaoImpl
import java.util.ArrayList
// Click handler of the shortcut entries (0 configure, 1 delete, 2 create folder, 3 move to folder).
import app.launcher.menu.ItemActionCallback as ShortcutActionListener

/**
 * items is filled in place, so the caller that owns the list sees every added entry after run
 * returns.
 */
class ShortcutMenuBuilder(
    val fragment: ShortcutMenuFragment,
    val items: ArrayList<ActionItem?>,
    val kind: Int
) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> {
                // A missing arg_uuid fails at id!!, and the cast throws if the stored item is not
                // a ShortcutTile.
                val id =
                    fragment.requireArguments().getString("arg_uuid")
                val mode = fragment.sectionStore.observeSection(id!!).blockingGet() as ShortcutTile
                // The enclosing section is read on the io scheduler and waited for; this needs
                // sectionStore to be a LauncherDaoImpl and the shortcut to have a sectionUuid.
                val parent = (fragment.sectionStore as LauncherDaoImpl).observeSectionRx(
                    mode.sectionUuid!!
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet() as Section?

                if (parent != null) {
                    // Reached only when the section exists; otherwise run adds nothing and the
                    // list stays as it was.
                    run {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.application_menu_move
                            )
                        // The move entry's action is built from the section, code 16 and the
                        // fragment. In every entry here, the label is the fourth ActionItem
                        // argument and the action the seventh, with the rest null or false.
                        val action = androidx.fragment.app.e_2(parent, 16, fragment)
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }
                    run {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.shortcut_menu_configure
                            )
                        val action =
                            ShortcutActionListener(fragment, mode, 0)
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }
                    run {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.shortcut_menu_delete
                            )
                        val action =
                            ShortcutActionListener(fragment, mode, 1)
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }

                    run {
                        val label: String =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.application_menu_create_folder
                            )
                        val action =
                            ShortcutActionListener(fragment, mode, 2)
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }

                    // Create shortcut: opens the create-shortcut menu for this shortcut's section.
                    run {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.create_shortcut_menu_title
                            )
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                CreateShortcutAction(fragment, mode.sectionUuid),
                                null,
                                false
                            )
                        )
                    }

                    // folder is written inside the UI-thread block and read after the await, which
                    // makes the write visible to this thread; only the first Folder found in the
                    // section is kept.
                    var folder: SectionItem? = null
                    val gridRead = java.util.concurrent.CountDownLatch(1)
                    // The grid's views are read on the UI thread while this thread waits on
                    // gridRead. If run is already on the UI thread, runOnUiThread runs the block
                    // at once, so the latch is released before await.
                    fragment.requireActivity().runOnUiThread {
                        try {
                            val group = fragment.getSectionalGridFragment().getRecyclerView().findSectionAdapter(
                                mode.sectionUuid
                            )
                            if (group != null) {
                                val sectionItems = group.getItems()
                                if (sectionItems != null) {
                                    for (item in sectionItems) {
                                        if (item is Folder) {
                                            folder = item
                                            break
                                        }
                                    }
                                }
                            }
                        } finally {
                            // Counting down in finally releases the waiting thread even if the
                            // grid lookup throws, so await does not hang on that error.
                            gridRead.countDown()
                        }
                    }
                    gridRead.await()


                    // The move-to-folder entry appears only when the shortcut's section currently
                    // holds at least one Folder; a section with two apps and no folder gets no
                    // such entry.
                    if (folder != null) {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.application_menu_move_to_folder
                            )
                        val action =
                            ShortcutActionListener(fragment, mode, 3)
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }

                    run {
                        val label =
                            fragment.requireActivity().applicationContext.resources.getString(
                                R.string.launcher_menu
                            )
                        val action = CallbackAdapter(
                            12, fragment
                        )
                        items.add(
                            ActionItem(
                                null,
                                null,
                                null,
                                label,
                                null,
                                false,
                                action,
                                null,
                                false
                            )
                        )
                    }

                    run {
                        val launcherSetting = Intent()
                        launcherSetting.action = Settings.ACTION_SETTINGS
                        // The settings entry is added only when some activity on the device
                        // resolves ACTION_SETTINGS; its action wraps the fragment, code 17 and
                        // this intent.
                        if (launcherSetting.resolveActivity(fragment.packageManager) != null) {
                            val label =
                                fragment.requireActivity().applicationContext.resources.getString(
                                    R.string.android_settings_menu
                                )
                            val action =
                                androidx.fragment.app.e_2(
                                    fragment,
                                    17,
                                    launcherSetting
                                )
                            items.add(
                                ActionItem(
                                    null,
                                    null,
                                    null,
                                    label,
                                    null,
                                    false,
                                    action,
                                    null,
                                    false
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Shows whatever items currently holds; used with a kind-0 instance sharing the
                // same list, it shows the entries that run added.
                fragment.showMenu(0, items)
            }
        }
    }
}
