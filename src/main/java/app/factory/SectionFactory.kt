package app.factory

import android.content.Context
import app.adapter.HorizontalSectionAdapter
import app.adapter.MovableListAdapter
import app.adapter.VerticalSectionAdapter
import app.renderer.ItemRenderer
import app.widget.state.WidgetAdapter
import com.launcher.thangmath.R
import applications.AppAdapter
import cards.FolderAdapter
import launcher.model.Section
import relation.TileSectionRecord
import launcher.state.ShortcutAdapter

/**
 * Builds the adapter of one section of the grid: a horizontal section is one nested row
 * ([HorizontalSectionAdapter]), a vertical one lays its tiles out in the grid's columns
 * ([VerticalSectionAdapter]). Either way the adapter's key is the section's uuid and it can draw
 * every tile type.
 */
object SectionFactory {
    /** Tile types: 1 application, 3 application with a banner, 2 widget, 101 folder, 102 shortcut. */
    @JvmStatic
    fun renderers(context: Context): List<ItemRenderer<*>> = listOf<ItemRenderer<*>>(
        AppAdapter(context, 1),
        AppAdapter(context, 3),
        WidgetAdapter(context),
        FolderAdapter(context, 101),
        ShortcutAdapter(context, 102)
    )

    @JvmStatic
    fun create(context: Context, section: TileSectionRecord): MovableListAdapter {
        val adapter: MovableListAdapter = if (section.orientation === Section.Orientation.HORIZONTAL) {
            HorizontalSectionAdapter().also { horizontal ->
                renderers(context).forEach { horizontal.delegate.rendererAdapter.registerRenderer(it) }
                // The section's rows, each of its item height (dp; 0 = the default tile height).
                horizontal.delegate.numRows = maxOf(1, section.rows)
                horizontal.delegate.rowHeight = if (section.itemHeight > 0) {
                    (section.itemHeight * context.resources.displayMetrics.density).toInt()
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.home_tile_height)
                }
            }
        } else {
            VerticalSectionAdapter().also { vertical ->
                renderers(context).forEach { vertical.addBinding(it) }
            }
        }
        adapter.key = section.id
        return adapter
    }
}
