package launcher.model

import android.appwidget.AppWidgetManager
import app.di.PassThroughMap
import app.widget2.LauncherWidgetHostView

/** A widget slot (table `widgets`); an empty slot has no app widget id. */
open class WidgetEntity : Tile() {
    /** Column `app-widget-id`. */
    @JvmField
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /** Column `tap-x`: where a click lands in the widget, in percent of its width. */
    @JvmField
    var tapX = 50

    /** Column `tap-y`: in percent of its height. */
    @JvmField
    var tapY = 50

    /** Column `scale`, in percent. */
    @JvmField
    var scale = 100

    /** Empties the slot: no widget, default tap point and scale. */
    fun reset() {
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        tapX = 50
        tapY = 50
        scale = 100
    }

    fun resetWidget() = reset()

    fun resetState() = reset()

    /** After its app widget id was deleted the slot is emptied. */
    fun release() = reset()

    /** The host view made for this slot's app widget (kept by widget id), or null. */
    fun getHostView(): LauncherWidgetHostView? = PassThroughMap.EMPTY[appWidgetId] as LauncherWidgetHostView?

    var widgetId: Int
        get() = appWidgetId
        set(value) {
            appWidgetId = value
        }

    var positionX: Int
        get() = tapX
        set(value) {
            tapX = value
        }

    var positionY: Int
        get() = tapY
        set(value) {
            tapY = value
        }

    var xPercent: Int
        get() = tapX
        set(value) {
            tapX = value
        }

    var yPercent: Int
        get() = tapY
        set(value) {
            tapY = value
        }

    /** The widget renderer draws it. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 2
    }
}
