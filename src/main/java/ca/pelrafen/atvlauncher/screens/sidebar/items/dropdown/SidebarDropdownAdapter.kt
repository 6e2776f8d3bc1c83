/*
 * Renders a ChoiceSetting as one sidebar row. createViewHolder inflates the dropdown row layout
 * and wraps it in a SidebarDropdownViewHolder, and bindViewHolder later fills that holder from the
 * item it carries. Binding casts both the holder and its item, so rows of this view type must hold
 * ChoiceSetting items. Each tap on a bound row goes to an ActionClickListener built from the
 * setting, this adapter, the holder and 0.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.launcher.thangmath.R

import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder

import sidebar.actions.ActionClickListener
import sidebar.actions.ChoiceSetting

class SidebarDropdownAdapter(
    context: Context,
) : ItemRenderer<RendererViewHolder>(context, VIEW_TYPE) {

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent is
        // still passed so the layout's params are resolved against it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_sidebar_dropdown, parent, false)
        return SidebarDropdownViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RendererViewHolder) {
        // These casts throw ClassCastException if the holder or its item is of another type.
        viewHolder as SidebarDropdownViewHolder
        val setting = viewHolder.item as ChoiceSetting
        setting.apply {
            viewHolder.itemView.apply {
                isClickable = !setting.enabled
                isFocusable = !setting.enabled
            }
            viewHolder.firstLine.isEnabled = !this.enabled
            viewHolder.secondLine.isEnabled = !this.enabled
            viewHolder.value.isEnabled = !this.enabled

            // Every optional part sets both its visibility and its content on each bind. Holders
            // are reused, so a row that once showed an icon or subtitle must hide it again when
            // the new setting has none.
            when (val x = this.icon) {
                null -> {
                    viewHolder.icon.visibility = View.GONE
                }
                else -> {
                    viewHolder.icon.visibility = View.VISIBLE
                    viewHolder.icon.setImageDrawable(x)
                }
            }
            viewHolder.firstLine.text = this.title
            when (val y = this.subtitle) {
                null -> {
                    viewHolder.secondLine.visibility = View.GONE
                }
                else -> {
                    viewHolder.secondLine.visibility = View.VISIBLE
                    viewHolder.secondLine.text = y
                }
            }
            // A null value clears the text rather than hiding the view, so the value keeps its
            // place in the layout.
            when (val value = this.value) {
                null -> {
                    viewHolder.value.text = ""
                }
                else -> {
                    viewHolder.value.text = value
                }
            }
            // A new listener is set on every bind and replaces the one left from the holder's
            // previous item.
            viewHolder.itemView.setOnClickListener(
                ActionClickListener(this, this@SidebarDropdownAdapter, viewHolder, 0)
            )
        }
    }

    override fun onViewAttached(viewHolder: RendererViewHolder) {
        viewHolder as SidebarDropdownViewHolder
    }

    override fun onViewDetached(viewHolder: RendererViewHolder) {
    }

    companion object {
        /**
         * The view type passed to ItemRenderer for these rows.
         */
        private const val VIEW_TYPE = 50
    }
}
