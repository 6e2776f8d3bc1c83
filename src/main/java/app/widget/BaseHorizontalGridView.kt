package app.widget

import android.content.Context
import androidx.leanback.widget.HorizontalGridView

/**
 * Base of the nested horizontal section lists: a leanback HorizontalGridView with the hooks
 * [app.adapter.SectionRecyclerView] overrides or reads.
 */
open class BaseHorizontalGridView(context: Context) : HorizontalGridView(context) {
    /** Whether children may be focused while the list lays out (on in edit mode). */
    protected var H0 = false

    /** Hook run after the list changed its children; nothing to do here. */
    open fun R() {
    }

    /** True while adapter changes wait for the next layout. */
    fun K(): Boolean = hasPendingAdapterUpdates()

    fun setEnableFocusToViewInLayout(enable: Boolean) {
        H0 = enable
    }
}
