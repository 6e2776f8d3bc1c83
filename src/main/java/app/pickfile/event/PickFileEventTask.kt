/*
 * Updates the pick-file screen's info pane when an item in the list gets focus. The task reads the
 * focused holder's item and picks a fragment type from the scrollState value and the file type. It
 * then replaces whatever is in R.id.info_container with that fragment, passing the item's path as
 * the "arg_file_path" argument. Each replacement fades the old pane out and the new one in.
 */
package app.pickfile.event

import android.os.Bundle
import app.filepicker.FilePickerFragment
import app.item.ItemHolder
import app.launcher2.Logger2
import app.util.FileClassifier
import storage.FileTypes
import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity
import ca.pelrafen.atvlauncher.screens.pickfile.fragment.ImageContentFragment
import ca.pelrafen.atvlauncher.screens.pickfile.fragment.StorageContentFragment
import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel
import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageItemModel
import com.launcher.thangmath.R

/**
 * The scrollState value decides how the holder's item is cast: 0 means a file row and any other
 * value means a storage row. A mismatch between the value and the actual item type throws
 * ClassCastException.
 */
class PickFileEventTask(
    private val itemHolder: ItemHolder,
    private val activity: PickFileActivity,
    private val scrollState: Int
): Runnable {
    override fun run() {
        when (scrollState) {
            0 -> {
                val item = itemHolder.item as FileItemModel
                // Kotlin's run returns its last expression, here the transaction returned by
                // replace, so the commit() chained after the block applies to this same
                // transaction.
                activity.supportFragmentManager.beginTransaction().run {
                    // Add animation.
                    setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        0,
                        0
                    )

                    // The path is read before the fragment is chosen, so every branch logs and
                    // passes the same string.
                    val contentPath = item.file.path
                    // replace with a null tag removes every fragment currently in the container
                    // and adds the new one. The two zeros in setCustomAnimations mean popping the
                    // back stack plays no animation.
                    replace(
                        R.id.info_container,
                        when (FileClassifier.typeOf(item.file)) {
                            // FileClassifier.typeOf decides the branch. For example, a file it
                            // classifies as IMAGE gets the image preview, and any other type,
                            // including unknown ones, falls through to FilePickerFragment.
                            FileTypes.FileType.IMAGE -> {
                                Logger2.logDebug("FileItemFocusedEvent Image Content path = $contentPath")
                                ImageContentFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "arg_file_path",
                                            contentPath
                                        )
                                    }
                                }
                            }
                            else -> {
                                // Every non-image type shares this fragment, so a new preview type
                                // needs its own branch added above this one.
                                Logger2.logDebug("FileItemFocusedEvent Default Content path = $contentPath")
                                FilePickerFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "arg_file_path",
                                            contentPath
                                        )
                                    }
                                }
                            }
                        },
                        null
                    )
                }.commit()
            }
            else -> {
                // Storage rows carry a storage object whose path is passed on, so the pane shows
                // that storage volume's root rather than a single file.
                val item = itemHolder.item as StorageItemModel
                activity.supportFragmentManager.beginTransaction().run {
                    // Add Transition.
                    setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        0,
                        0
                    )

                    val contentPath = item.storage.path
                    replace(
                        R.id.info_container,
                        StorageContentFragment().apply {
                            // The argument key matches the file branches, so all three fragment
                            // types read their path from "arg_file_path".
                            arguments = Bundle().apply {
                                putString(
                                    "arg_file_path",
                                    contentPath
                                )
                            }
                        },
                        null
                    )
                    // commit() only schedules the transaction, so the log line below runs before
                    // the new fragment is actually attached.
                    commit()

                    Logger2.logDebug("StorageItemFocusedEvent Storage Content path = $contentPath")
                }
            }
        }
    }
}
