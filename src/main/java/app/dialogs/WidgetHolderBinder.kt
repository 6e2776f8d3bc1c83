package app.dialogs

import android.appwidget.AppWidgetManager
import app.launcher2.AppWidgetBinder
import app.launcher2.ConsumerDelegate
import app.launcher2.Logger2
import app.renderer.RendererViewHolder
import app.widget.WidgetItem

class WidgetHolderBinder(val owner: WidgetPickerDialog) : (RendererViewHolder, Int) -> Unit {
    override fun invoke(holder: RendererViewHolder, position: Int) {
        // Without a pick callback nothing would use the bound widget, so return before a widget id
        // is allocated.
        if (owner.onWidgetPicked == null) {
            return
        }

        val item = holder.item as WidgetItem

        // Throws if the host is null. Each call allocates a fresh id.
        val appWidgetHost = owner.appWidgetHost!!
        val newWidgetId = appWidgetHost.allocateAppWidgetId()
        val appWidgetInfo = item.providerInfo

        val launcherActivity = owner.launcherActivity

        val appWidgetManager = AppWidgetManager.getInstance(launcherActivity.applicationContext)
        Logger2.logDebug("Bind AppWidget, appWidgetId: $newWidgetId appWidgetInfo: $appWidgetInfo")
        val binder = AppWidgetBinder(launcherActivity, newWidgetId, appWidgetInfo)
        val bindSingle = r6.b_2(binder)
        val prepareBind = r6.f_2(bindSingle, j6.a_2.a())

        // Both handlers get the same newly allocated id, so whichever path runs acts on that
        // widget.
        val onSuccess = WidgetConfigureRunnable(owner, newWidgetId)
        val onError = WidgetBindErrorHandler(owner, newWidgetId)

        prepareBind.e(q6.e_2(onSuccess, ConsumerDelegate(onError, 11)))
    }
}
