package app.widget.state

import app.di.PassThroughMap
import app.widget2.LauncherWidgetHostView
import launcher.model.WidgetEntity

/*
 * What the widget card states read from a widget slot.
 */

/**
 * The host view already made for this slot's app widget (kept in [PassThroughMap.EMPTY] by widget
 * id, see [WidgetAdapter.WidgetBinder.bindWidget]), or null.
 */
fun WidgetEntity.getAppWidgetHostView(): LauncherWidgetHostView? =
    PassThroughMap.EMPTY[widgetId] as LauncherWidgetHostView?

/** Where a click lands in the widget, in percent of its width (column `tap-x`). */
val WidgetEntity.x: Int
    get() = tapX

/** Where a click lands in the widget, in percent of its height (column `tap-y`). */
val WidgetEntity.y: Int
    get() = tapY
