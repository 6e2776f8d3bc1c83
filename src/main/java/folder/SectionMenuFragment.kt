/*
 * Shows a small action menu for one folder section inside the sidebar dialog. onAttach injects the
 * tile store from the folder dialog's scope. onViewCreated watches the section named by the
 * "arg-uuid" argument on the io scheduler; when the section arrives on the main thread, it is
 * stored as the current folder and three actions are shown. onPause ends that watch.
 */
package folder

import android.content.Context
import android.os.Bundle
import android.view.View
import app.database.launcher.TileStore
import toothpick.Toothpick
import app.util.CollectionUtils
import app.launcher2.ConsumerDelegate
import app.launcher2.Logger2
import action.ActionItem
import app.sidebar2.BaseMenuFragment
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment
import com.launcher.thangmath.R
import launcher.model.Folder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.sidebar2.SidebarViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private const val INITIAL_STATE = 0
class SectionMenuFragment : BaseMenuFragment() {
    lateinit var sectionStore: TileStore
    var sectionSubscription: Disposable? = null
    @JvmField var folderTile: Folder? = null

    override fun getTitleResId(): Int {
        return R.string.section_menu_todo_implement
    }

    override fun onPause() {
        Logger2.logDebug("LC onPause")
        // Only after a folder has been delivered does onPause subscribe to that tile's stream
        // again, with no consumers; the section watch is then disposed, so no later delivery
        // rebuilds the menu of a paused page.
        val observable = if (this.folderTile != null) this.sectionStore.observeTile(this.folderTile!!) else null
        observable?.subscribe()
        CollectionUtils.dispose(this.sectionSubscription)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug("LC onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val args = this.arguments as Bundle?
        if (args != null) {
            val uuid = args.getString("arg-uuid")
            // Without arguments or a uuid, no watch starts and folderTile stays null.
            if (uuid != null) {
                val tileSingle = this.sectionStore.observeSection(uuid).subscribeOn(Schedulers.io())
                val singleTile = tileSingle.observeOn(AndroidSchedulers.mainThread())
                val tileObserver = singleTile.subscribe(ConsumerDelegate({
                    val v = it as Folder
                    this.folderTile = v
                    val items = ArrayList<ActionItem>()
                    var flag = false
                    this.requireActivity()
                    // All three actions pass false for both flag arguments; the colour and reset
                    // actions share ColorPickerAction and are told apart by its second argument, 0
                    // or 1.
                    items.add(ActionItem("section_menu_change_color", null, null, "Solid Color", null, flag, ColorPickerAction(this, 0), null, flag))
                    this.requireActivity()
                    items.add(ActionItem("section_menu_change_image", null, null, "Image", null, flag, androidx.fragment.app.e_2(this, 4, uuid), null, flag))
                    this.requireActivity()
                    items.add(ActionItem("section_menu_change_title", null, null, "Reset", null, flag, ColorPickerAction(this, 1), null, flag))
                    this.showActions(0, items)
                }, 16))
                this.sectionSubscription = tileObserver
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so sectionStore is set before any later lifecycle
        // code can read it.
        Toothpick.inject(this, Toothpick.openScope(FolderDialogFragment::class.java))
        super.onAttach(context)
    }

    /**
     * Shows page over this one: through the view model of the sidebar dialog this page sits in,
     * so back returns here.
     */
    fun pushFragment(page: Fragment) {
        ViewModelProvider(requireParentFragment())[SidebarViewModel::class.java].fragmentLiveData.value = page
    }

    companion object {
        /** Read by the consumer that delivers this page's folder (ConsumerDelegate kind 16). */
        const val INITIAL_STATE = 0
    }
}
