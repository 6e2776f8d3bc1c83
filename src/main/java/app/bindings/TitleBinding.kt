/*
 * Renders a section's title row as a TextView built in code with R.style.Text. Each bind sets the
 * title text and either shows or hides the row.
 */
package app.bindings

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.items.GridSize
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import com.launcher.thangmath.R

/**
 * Draws a section's title row ([GridSize]). A title style of 0 or an empty title hides the row.
 */
class TitleBinding(context: Context) : ItemRenderer<RendererViewHolder>(context, GridSize.VIEW_TYPE) {

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        val view = TextView(ContextThemeWrapper(context, R.style.Text)).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Not focusable, so D-pad focus never lands on a title row.
            isFocusable = false
            // Padding is in raw pixels: 16 above, 4 below, none at the sides.
            setPadding(0, 16, 0, 4)
        }
        return RendererViewHolder(view)
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        val item = holder.item as GridSize
        val view = holder.itemView as TextView
        view.text = item.title
        // The row is GONE rather than INVISIBLE, so a hidden title takes no space. It is set to
        // VISIBLE again on each bind because recycled views keep their last setting.
        view.visibility = if (item.titleStyle == 0 || item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
