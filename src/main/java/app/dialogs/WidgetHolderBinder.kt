/*
 * Binds a picked widget: if the dialog has a pick callback, it allocates a new app widget id from
 * the dialog's host and binds the item's provider to that id inside a Completable. It then
 * delivers the outcome on the main thread to a configure step or to an error handler, and both
 * receive that id.
 */
package app.dialogs

import android.appwidget.AppWidgetManager
import app.launcher2.AppWidgetBinder
import app.launcher2.ConsumerDelegate
import app.launcher2.Logger2
import app.renderer.RendererViewHolder
import app.widget.WidgetItem
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class WidgetHolderBinder(val owner: WidgetPickerDialog) : (RendererViewHolder, Int) -> Unit {
    override fun invoke(holder: RendererViewHolder, position: Int) {
        // Returns before any allocation, so no widget id is taken from the host when nobody
        // listens for the pick.
        if (owner.onWidgetPicked == null) {
            return
        }

        val item = holder.item as WidgetItem

        val appWidgetHost = owner.appWidgetHost!!
        val newWidgetId = appWidgetHost.allocateAppWidgetId()
        val appWidgetInfo = item.providerInfo

        val launcherActivity = owner.launcherActivity

        val appWidgetManager = AppWidgetManager.getInstance(launcherActivity.applicationContext)
        Logger2.logDebug("Bind AppWidget, appWidgetId: $newWidgetId appWidgetInfo: $appWidgetInfo")
        val binder = AppWidgetBinder(launcherActivity, newWidgetId, appWidgetInfo)
        val bindSingle = Completable.create(binder)
        val prepareBind = bindSingle.observeOn(AndroidSchedulers.mainThread())

        val onSuccess = WidgetConfigureRunnable(owner, newWidgetId)
        val onError = WidgetBindErrorHandler(owner, newWidgetId)

        prepareBind.subscribe(onSuccess, ConsumerDelegate(onError, 11))
    }
}
