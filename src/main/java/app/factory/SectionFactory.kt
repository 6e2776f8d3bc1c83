package app.factory

import android.content.Context
import app.adapter.HorizontalSectionAdapter
import app.adapter.MovableListAdapter
import app.adapter.VerticalSectionAdapter
import app.renderer.ItemRenderer
import app.widget.state.WidgetAdapter
import com.launcher.thangmath.R
import applications.AppAdapter
import cards.FocusedCardState
import cards.FolderAdapter
import cards.MovingCardState
import cards.NormalCardState
import launcher.state.DefaultState as ShortcutDefaultState
import launcher.state.EditModeState as ShortcutEditModeState
import launcher.state.MoveState as ShortcutMoveState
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
        FolderAdapter(context, 101).withStates(FocusedCardState(context), MovingCardState(context), NormalCardState(context)),
        ShortcutAdapter(context, 102).withStates(ShortcutDefaultState(context), ShortcutMoveState(context), ShortcutEditModeState(context))
    )

    /**
     * Registers how the renderer's tiles look in each grid state: the renderer binds the first
     * listener whose state id matches, so the catch-all one comes last (as WidgetAdapter does).
     */
    private fun <T : ItemRenderer<*>> T.withStates(vararg states: ItemRenderer.HolderListener<Any>): T {
        @Suppress("UNCHECKED_CAST")
        (holders as MutableList<Any>).addAll(states)
        return this
    }

    /**
     * The height of a horizontal section's rows: its item height (in pixels, as the widget cards
     * take it), or the default tile height for 0.
     */
    @JvmStatic
    fun rowHeight(context: Context, section: Section): Int =
        if (section.itemHeight > 0) section.itemHeight
        else context.resources.getDimensionPixelSize(R.dimen.home_tile_height)

    @JvmStatic
    fun create(context: Context, section: TileSectionRecord): MovableListAdapter {
        val adapter: MovableListAdapter = if (section.orientation === Section.Orientation.HORIZONTAL) {
            HorizontalSectionAdapter().also { horizontal ->
                renderers(context).forEach { horizontal.delegate.rendererAdapter.registerRenderer(it) }
                horizontal.delegate.numRows = maxOf(1, section.rows)
                horizontal.delegate.rowHeight = rowHeight(context, section)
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
