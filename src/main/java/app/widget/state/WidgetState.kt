package app.widget.state

import android.content.Context
import app.widget2.WidgetHost

/**
 * The widget-card state of the launcher grid: the context the cards are built in and the widget
 * host (injected into [model]) whose views they show.
 */
class WidgetState(@JvmField val context: Context) : HostWidgetState() {
    val host: WidgetHost?
        get() = model
}
