package app.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.renderer.RendererViewHolder;

/**
 * Finds the item view of a tile in the launcher grid: the row of any nested list whose holder
 * shows that tile (the configuration side menus are sized after it). Null when not on screen.
 */
public final class GridItemViews {
    private GridItemViews() {
    }

    public static View findItemView(View grid, Object tile) {
        if (grid == null || tile == null) {
            return null;
        }
        if (grid instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) grid;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
                if (holder instanceof RendererViewHolder && tile.equals(((RendererViewHolder) holder).item)) {
                    return child;
                }
            }
        }
        if (grid instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) grid;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findItemView(group.getChildAt(i), tile);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Same as {@link #findItemView(View, Object)}. */
    public static View findTileView(View grid, Object tile) {
        return findItemView(grid, tile);
    }
}
