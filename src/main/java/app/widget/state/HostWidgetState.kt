package app.widget.state

import app.widget2.WidgetHost

/** Holds the launcher's widget host for the widget cards (injected). */
open class HostWidgetState {
    @JvmField
    var model: WidgetHost? = null
}
