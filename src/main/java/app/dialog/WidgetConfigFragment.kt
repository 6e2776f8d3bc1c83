/*
 * Shows a dialog for configuring a launcher widget: it takes the widget's existing host view out
 * of its on-screen parent, sizes the dialog to the screen and fills it with an optional wallpaper
 * image, the background settings page and a centred widget preview. onCreate records the host view
 * and its former parent, and onViewCreated builds the preview holder that onItemChanged later
 * rebinds.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.widget2.LauncherWidgetHostView as LauncherAppWidgetHostView
import app.widget2.WidgetHost
import com.bumptech.glide.Glide
import com.launcher.thangmath.R
import launcher.model.WidgetEntity as WidgetTile
import app.glide.AppRequestManager
import toothpick.Toothpick
import app.inputcontent.CallbackAdapter
import app.launcher2.Logger2 as Logger
import app.database.launcher.ActionRunnable
import app.tileconfig.BackgroundConfigFragment
import app.tileconfig.BaseConfigFragment
import app.di.PassThroughMap
import app.widget.state.WidgetAdapter
import app.widget.state.WidgetViewHolder as WidgetHolder
import java.io.File

class WidgetConfigFragment : ConfigDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_OFFSET = 0
    }

    lateinit var container: RelativeLayout

    var widgetHostView: LauncherAppWidgetHostView? = null
    var parentView: ViewGroup? = null

    var widgetHost: WidgetHost? = null

    lateinit var holder: WidgetHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug("LC onCreate")
        super.onCreate(savedInstanceState)

        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment::class.java))

        // The host view is looked up by the model's widgetId; the casts throw if the model is not
        // a WidgetTile or the stored value is not a LauncherAppWidgetHostView.
        val hostView =
            PassThroughMap.EMPTY[(getModel() as WidgetTile).widgetId] as LauncherAppWidgetHostView
        widgetHostView = hostView
        // Detach the widget's host view from its current parent.
        val parent = hostView.parent as ViewGroup?
        parent?.removeView(hostView)
        // Detaching comes first because a View that still has a parent cannot be added to another
        // ViewGroup; parentView is null when the view had no parent.
        parentView = parent
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        val metrics = requireContext().resources.displayMetrics
        // The dialog takes 80% of the screen width and 75% of its height, truncated; a 1080x1920
        // screen gives 864x1440 pixels.
        val width = (metrics.widthPixels * 0.8).toInt()
        val height = (metrics.heightPixels * 0.75).toInt()

        dialog?.window!!.setLayout(width, height)

        addWallpaperPreview()
        titleTextView!!.setText(R.string.dialog_configure_widget_title)
        showConfigFragment(BaseConfigFragment.newInstance(BackgroundConfigFragment::class.java))
        addWallpaperPreview()

        container = RelativeLayout(context).also {
            it.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        container.gravity = Gravity.CENTER
        onAddContent(container)

        val adapter = WidgetAdapter(requireContext())

        val inflater = LayoutInflater.from(adapter.context)
        val widgetView = inflater.inflate(R.layout.item_launcher_widget, rootContainer, false)
        val holder = WidgetHolder(widgetView)
        // The renderer and preview item are set before applyRatio and bindWidget receive the
        // holder; widgetHost must be non-null by then or the !! throws.
        holder.renderer = adapter as app.renderer.ItemRenderer<app.renderer.RendererViewHolder>
        holder.item = previewModel

        WidgetAdapter.applyRatio(holder)
        WidgetAdapter.WidgetBinder.bindWidget(requireContext(), widgetHost!!, holder)

        widgetView.isFocusable = false
        widgetView.layoutParams = ViewGroup.LayoutParams(viewWidth, viewHeight)

        // Kept for onItemChanged, which throws if called before this line because holder is
        // lateinit.
        this.holder = holder

        container.addView(widgetView)
    }


    /**
     * On completion, moved to the main thread, the returned Completable runs ActionRunnable(1,
     * this).
     */
    override fun createStateAdapter(): io.reactivex.Completable {
        return io.reactivex.Completable.create(CallbackAdapter(5, this))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete(ActionRunnable(1, this))
    }

    override fun onItemChanged() {
        WidgetAdapter.WidgetBinder.bindWidget(requireContext(), widgetHost, holder)
    }

    fun addWallpaperPreview() {
        // Looks for images/wallpaper-updated.png under the app's files directory; if it is absent,
        // nothing is added.
        val turnedFile =
            File("${requireContext().filesDir}${File.separator}images", "wallpaper-updated.png")
        if (turnedFile.exists()) {
            // Glide loads the file asynchronously into an unscaled, centred ImageView.
            val imageView = ImageView(context).also {
                it.scaleType = ImageView.ScaleType.CENTER
                (Glide.with(it) as AppRequestManager).load(turnedFile.absoluteFile).into(it)
            }

            onAddContent(imageView)
        }
    }
}
