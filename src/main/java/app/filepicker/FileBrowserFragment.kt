/*
 * Lists either the device's storage roots or one folder's contents for a file picker, and forwards
 * taps on the list to the default EventBus. The path and filter come from the fragment arguments
 * when the adapter is created. With no path, the list holds the readable storage volumes;
 * otherwise it holds an up entry followed by the filtered, sorted children. Clicks post an
 * ItemWrapper and long clicks post an ItemHolder, through subscriptions made in onViewCreated and
 * disposed in onDestroyView.
 */
package app.filepicker

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import app.recycler.RecyclerFragment
import app.diff.ItemDiffCallback
import app.util.CollectionUtils
import app.filepicker.adapter.FileAdapter
import app.filepicker.file.FileItem
import app.filepicker.file.FileRenderer
import app.filepicker.filter.PathFilter
import app.filepicker.storage.StorageRootItem
import app.filepicker.storage.StorageRootRenderer
import io.reactivex.functions.Consumer
import app.item.ItemHolder
import app.item.ItemWrapper
import app.launcher2.Logger2
import app.renderer.ItemNode
import app.renderer.RendererAdapter
import app.util.FileUtils
import app.util.StorageUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import java.io.File
import org.greenrobot.eventbus.EventBus

private const val INITIAL_STATE = 0
class FileBrowserFragment : RecyclerFragment<RendererAdapter>() {
    var clickSubscription: Disposable? = null
    var longClickSubscription: Disposable? = null
    val eventBus = EventBus.getDefault()

    override fun onDestroyView() {
        Logger2.logDebug("LC onDestroyView")
        super.onDestroyView()
        // Each onViewCreated makes a new pair of observers, so disposing them here stops posts
        // that are tied to the destroyed view.
        CollectionUtils.dispose(this.clickSubscription, this.longClickSubscription)
    }

    override fun createAdapter(): RendererAdapter {
        val adapter = FileAdapter()
        adapter.registerRenderer(StorageRootRenderer(this.activity))
        adapter.registerRenderer(FileRenderer(this.activity))
        adapter.setDiffEnabled(true)
        adapter.setDiffer(ItemDiffCallback(2))
        adapter.setDiffEnabled(true)
        // requireArguments throws if the fragment has no arguments; a missing "arg_path" yields
        // null and selects the storage-root listing.
        val parent = requireArguments().getString("arg_path")
        val args = requireArguments()
        // Typed lookup on newer API levels, plain lookup below them
        val serializable = if (Build.VERSION.SDK_INT > 33) {
            args.getSerializable("arg_filter", PathFilter::class.java)
        } else {
            args.getSerializable("arg_filter")
        }
        // A missing or non-PathFilter "arg_filter" makes this cast throw, so a filter must always
        // be supplied, even for the root listing where it is never read.
        val fileFilter = serializable as PathFilter
        val items = arrayListOf<ItemNode>()
        if (parent == null) {
            val availableVolumes = StorageUtils.getVolumes(this.requireContext())
            val iter = availableVolumes.iterator()

            while(iter.hasNext()) {
                val storageVolume = iter.next()
                val file = File(storageVolume.path)
                // A volume is listed only if its path exists and is readable at this moment, so
                // unmounted or unreadable volumes are left out.
                if (file.exists() && file.canRead()) {
                    items.add(StorageRootItem(storageVolume))
                }
            }
        } else {
            // The up entry is the literal relative path "..", added first so it stays above the
            // sorted children.
            val parentFile = File("..")
            items.add(FileItem(parentFile))
            val files = FileUtils.listFilesSorted(parent, fileFilter)
            val iter = files.iterator()
            while(iter.hasNext()) {
                val file = iter.next()
                items.add(FileItem(file))
            }
        }

        adapter.updateItems(items)
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug("LC onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val adapter = getAdapter() as FileAdapter
        // ON_ERROR_MISSING sends any error from the click stream to RxJava's global error handler
        // instead of to a local callback.
        val clickObserver = LambdaObserver<ItemNode>(Consumer { eventBus.post(ItemWrapper(it)) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        adapter.itemClicks.subscribe(clickObserver)
        this.clickSubscription = clickObserver
        val longClickObserver = LambdaObserver<ItemNode>(Consumer { eventBus.post(ItemHolder(it)) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        adapter.itemLongClicks.subscribe(longClickObserver)
        this.longClickSubscription = longClickObserver
    }

}
