package folderdialog

import android.view.View

/** True when the view is VISIBLE; setting false makes it GONE. */
internal var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
