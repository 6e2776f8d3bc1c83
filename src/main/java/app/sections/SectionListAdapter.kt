/*
 * Inflates and binds the row view for each Section in the manage-sections list. createViewHolder
 * inflates the row layout unattached and wraps it in a SectionViewHolder. bindViewHolder casts the
 * holder and its item, fills in the name, and shows either the primary label or the divider.
 */
package app.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.launcher.thangmath.R
import launcher.model.Section
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder

class SectionListAdapter(context: Context) : ItemRenderer<RendererViewHolder>(context, Section.VIEW_TYPE) {
    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        // The parent is passed only so layout params resolve; attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_manage_sections_section,
                parent,
                false)
        return SectionViewHolder(view)
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        val viewHolder = holder as SectionViewHolder
        val section = holder.item as Section
        viewHolder.titleView.text = section.name
        val divider = viewHolder.divider
        val primaryView = viewHolder.primaryLabel
        if (section.isPrimary) {
            primaryView.text = context.getString(R.string.manage_sections_primary_section)
            primaryView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the divider's space for the primary row.
            divider.visibility = View.INVISIBLE
        } else {
            primaryView.visibility = View.GONE
            divider.visibility = View.VISIBLE
        }
        // Hidden on every bind; SectionFocusPresenter shows it only for the focused row while
        // attached.
        viewHolder.indicator.visibility = View.GONE
    }

    /**
     * Only casts, so a holder of another type throws ClassCastException here.
     */
    override fun onViewAttached(holder: RendererViewHolder) {
        holder as SectionViewHolder
    }

    override fun onViewDetached(holder: RendererViewHolder) {
        holder as SectionViewHolder
    }
}
