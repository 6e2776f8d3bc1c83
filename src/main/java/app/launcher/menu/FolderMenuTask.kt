/*
 * Builds the list of entries for a folder tile's menu, or shows a list that has already been
 * built, depending on the mode it is given. In build mode, run() blocks on the section store
 * twice: first for the folder tile named by the fragment's "arg_uuid" argument, then for that
 * folder's section. It then appends entries to the shared actions list in a fixed order. Each
 * entry carries a handler object built with the owning fragment and an integer code. In show mode
 * it only hands the list to owner.showItems. If the section lookup yields null, no entries are
 * added.
 */
package app.launcher.menu

import action.ActionItem
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.database.launcher.LauncherDaoImpl
import launcher.model.Folder as FolderTile
import launcher.model.Section
import com.launcher.thangmath.R
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import app.menu.DividerItem as SeparatorItem
// The folder menu's handlers: ItemMenuAction3 (folder tile) and SectionMenuAction2 (section entries).
import app.launcher.menu.ItemMenuAction3 as ItemMenuAction
import app.launcher.menu.SectionMenuAction2 as SectionMenuAction
import io.reactivex.functions.Action as Job

/**
 * The actions list is typed ArrayList<Any> because it receives both ActionItem and SeparatorItem
 * objects. The override value picks the branch in run(): 0 fills the list, and any other value
 * displays it.
 */
class FolderMenuTask(
    private val owner: FolderMenuFragment,
    private val actions: ArrayList<Any>,
    private val override: Int
) : Job {
    /**
     * Returns nothing and reports nothing, so callers see the result only through the contents of
     * actions or through what owner.showItems displays.
     */
    override fun run() {
        // For a non-default folder, when a settings activity resolves, this branch appends ten
        // items: move, configure, delete, move to section, separator, create folder, manage
        // sections, separator, launcher menu and Android settings.
        if (override == 0) {
            // Build the folder menu.
            val uuid = owner.requireArguments().getString("arg_uuid")!!
            // blockingGet() holds the calling thread until the store emits. The cast throws if
            // the uuid names a tile that is not a FolderTile, and the !! on arg_uuid throws if the
            // argument is missing.
            val folder = owner.sectionStore.observeSection(uuid).blockingGet() as FolderTile
            ((owner.sectionStore as LauncherDaoImpl).observeSectionRx(folder.sectionId!!)
                .subscribeOn(SchedulerProvider.io()).blockingGet() as Section?)?.apply {
                // The move entry is the only one whose handler receives the Section itself
                // (this@apply) rather than the folder; it also gets code 11 and the owner.
                with(owner.requireActivity().applicationContext) {
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(this, R.drawable.ic_menu_move),
                            null,
                            getString(R.string.application_menu_move),
                            null,
                            false,
                            SectionMoveAction(this@apply, 11, owner),
                            null,
                            false
                        )
                    )
                }
                // The folder entries share one handler class, ItemMenuAction, and differ only by
                // code: 0 here for configure, 1 for delete, 2 for move to section and 3 for create
                // folder.
                with(owner.requireActivity().applicationContext) {
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_menu_configure_tile
                            ),
                            null,
                            getString(R.string.folder_menu_configure),
                            null,
                            false,
                            ItemMenuAction(owner, folder, 0),
                            null,
                            false
                        )
                    )
                }
                // A default folder's menu therefore has one entry fewer, nine instead of ten, and
                // no ItemMenuAction with code 1 is ever created for it.
                if (!folder.isDefault) {
                    // Show delete-option for not-default folder.
                    with(owner.requireActivity().applicationContext) {
                        actions.add(
                            ActionItem(
                                null,
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_menu_delete_folder
                                ),
                                null,
                                getString(R.string.folder_menu_delete),
                                null,
                                false,
                                ItemMenuAction(owner, folder, 1),
                                null,
                                false
                            )
                        )
                    }
                }

                // Move to Section.
                with(owner.requireActivity().applicationContext) {
                    // Code 2 on the same folder makes this handler act as move-to-section rather
                    // than configure or delete.
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_menu_move_to_section
                            ),
                            null,
                            getString(R.string.application_menu_move_to_section),
                            null,
                            false,
                            ItemMenuAction(owner, folder, 2),
                            null,
                            false
                        )
                    )
                }

                // The first separator closes the group of entries that act on this folder; the
                // entries after it are not about the folder's own placement.
                with(owner.requireActivity().applicationContext) {
                    actions.add(
                        SeparatorItem(null, false)
                    )
                }

                // Create Folder.
                with(owner.requireActivity().applicationContext) {
                    // Create-folder still receives the current folder object, with code 3, even
                    // though it makes a new folder.
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_menu_create_folder
                            ),
                            null,
                            getString(R.string.application_menu_create_folder),
                            null,
                            false,
                            ItemMenuAction(owner, folder, 3),
                            null,
                            false
                        )
                    )
                }

                // Manage sections.
                with(owner.getSectionalGrid().requireActivity()) {
                    // Unlike the other entries, this one loads its drawable and label through the
                    // sectional grid's activity, not the application context; SectionMenuAction
                    // code 0 stands for manage sections.
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_menu_manage_sections
                            ),
                            null,
                            getString(R.string.manage_sections),
                            null,
                            false,
                            SectionMenuAction(owner, 0),
                            null,
                            false
                        )
                    )
                }

                // The second separator puts the launcher-wide and system-wide entries at the end
                // of the list.
                with(owner.requireActivity().applicationContext) {
                    actions.add(
                        SeparatorItem(null, false)
                    )
                }

                // Launcher menu.
                with(owner.requireActivity().applicationContext) {
                    // SectionMenuAction with code 1 handles the launcher menu, and code 0 above
                    // handles manage sections.
                    actions.add(
                        ActionItem(
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_menu_settings_launcher
                            ),
                            null,
                            getString(R.string.launcher_menu),
                            null,
                            false,
                            SectionMenuAction(owner, 1),
                            null,
                            false
                        )
                    )
                }

                // Android settings.
                Intent()
                    .apply {
                        // Settings.ACTION_SETTINGS is the standard intent action that opens the
                        // device's main system settings screen.
                        action = Settings.ACTION_SETTINGS
                    }
                    .run {
                        // resolveActivity returns null when no installed activity can handle the
                        // intent. In that case the entry is left out, so the list never offers an
                        // intent that cannot be launched.
                        if (resolveActivity(owner.packageManager) != null) {
                            with(owner.requireActivity().applicationContext) {
                                // IntentMenuAction gets the owner, code 12 and the intent itself
                                // (this@run), so this is the only handler that carries an Intent.
                                actions.add(
                                    ActionItem(
                                        null,
                                        ContextCompat.getDrawable(
                                            this,
                                            R.drawable.ic_menu_settings_android
                                        ),
                                        null,
                                        getString(R.string.android_settings_menu),
                                        null,
                                        false,
                                        IntentMenuAction(
                                            owner,
                                            12,
                                            this@run
                                        ),
                                        null,
                                        false
                                    )
                                )
                            }
                        }
                    }
            }
        } else {
            // No entries are built here; whatever the list already holds is shown as is, and with
            // no entries an empty list is passed.
            owner.showItems(0, actions)
        }
    }
}
