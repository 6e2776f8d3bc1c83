/*
 * Tells a RecyclerView diff which list items changed. Two items count as the same entry when they
 * are equal, and only such pairs have their contents compared. Tiles compare their shared layout
 * fields plus the fields of whatever subtype both sides share. Any other item falls back to plain
 * equality.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;
import app.adapter.ListItem;

import app.renderer.AppTileItem;
import app.renderer.InputTileItem;
import app.renderer.LinkTileItem;
import app.renderer.ShortcutTileItem;
import app.renderer.TileItem;
import app.renderer.WidgetTileItem;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    /**
     * Returns true only when every compared field matches. DiffUtil calls this only for pairs that
     * areItemsTheSame already matched, so a false here leads to a rebind rather than a remove and
     * insert.
     */
    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Each subtype block below runs only when both items are that subtype. If an app tile is
        // compared with a link tile, only the shared tile fields decide the result.
        if (oldItem instanceof TileItem && newItem instanceof TileItem) {
            TileItem oldTile = (TileItem) oldItem;
            TileItem newTile = (TileItem) newItem;
            // Shared tile fields: identity, title, grid span, color and position. For example, a
            // tile moved from position 3 to 4 with nothing else changed still yields false here.
            boolean result = oldTile.id == newTile.id
                    && Intrinsics.areEqual(oldTile.title, newTile.title)
                    && oldTile.columnSpan == newTile.columnSpan
                    && oldTile.rowSpan == newTile.rowSpan
                    && Intrinsics.areEqual(oldTile.color, newTile.color)
                    && oldTile.position == newTile.position;
            // Each block ANDs onto result, so a mismatch in the shared fields stays false whatever
            // the subtype fields hold.
            if (oldItem instanceof AppTileItem && newItem instanceof AppTileItem) {
                AppTileItem oldApp = (AppTileItem) oldItem;
                AppTileItem newApp = (AppTileItem) newItem;
                result = result
                        && Intrinsics.areEqual(oldApp.packageName, newApp.packageName)
                        && oldApp.showTitle == newApp.showTitle
                        && Intrinsics.areEqual(oldApp.activityName, newApp.activityName)
                        && oldApp.showBanner == newApp.showBanner
                        && oldApp.showIcon == newApp.showIcon
                        && oldApp.showBadge == newApp.showBadge
                        && oldApp.grayscale == newApp.grayscale
                        && oldApp.iconPadding == newApp.iconPadding;
            }
            if (oldItem instanceof WidgetTileItem && newItem instanceof WidgetTileItem) {
                WidgetTileItem oldWidget = (WidgetTileItem) oldItem;
                WidgetTileItem newWidget = (WidgetTileItem) newItem;
                result = result
                        && oldWidget.widgetId == newWidget.widgetId
                        && oldWidget.resizeMode == newWidget.resizeMode
                        && oldWidget.minWidth == newWidget.minWidth
                        && oldWidget.minHeight == newWidget.minHeight
                        && oldTile.columnSpan == newTile.columnSpan
                        && oldTile.rowSpan == newTile.rowSpan
                        && Intrinsics.areEqual(oldTile.color, newTile.color);
            }
            // Label and icon are read through getters, and the launch target is compared through
            // action, data, component, extras and category.
            if (oldItem instanceof ShortcutTileItem && newItem instanceof ShortcutTileItem) {
                ShortcutTileItem oldShortcut = (ShortcutTileItem) oldItem;
                ShortcutTileItem newShortcut = (ShortcutTileItem) newItem;
                result = result
                        && Intrinsics.areEqual(oldShortcut.getLabel(), newShortcut.getLabel())
                        && Intrinsics.areEqual(oldShortcut.getIconUri(), newShortcut.getIconUri())
                        && Intrinsics.areEqual(oldShortcut.action, newShortcut.action)
                        && Intrinsics.areEqual(oldShortcut.dataUri, newShortcut.dataUri)
                        && Intrinsics.areEqual(oldShortcut.componentName, newShortcut.componentName)
                        && Intrinsics.areEqual(oldShortcut.extras, newShortcut.extras)
                        && Intrinsics.areEqual(oldShortcut.category, newShortcut.category);
            }
            if (oldItem instanceof LinkTileItem && newItem instanceof LinkTileItem) {
                LinkTileItem oldLink = (LinkTileItem) oldItem;
                LinkTileItem newLink = (LinkTileItem) newItem;
                result = result
                        && Intrinsics.areEqual(oldLink.url, newLink.url)
                        && Intrinsics.areEqual(oldLink.iconUrl, newLink.iconUrl);
            }
            if (oldItem instanceof InputTileItem && newItem instanceof InputTileItem) {
                InputTileItem oldInput = (InputTileItem) oldItem;
                InputTileItem newInput = (InputTileItem) newItem;
                result = result
                        && Intrinsics.areEqual(oldInput.getInputId(), newInput.getInputId())
                        && oldInput.portNumber == newInput.portNumber;
            }
            return result;
        }
        // Not both tiles, so the result rests entirely on the items' own equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Identity is plain equality, so an item whose equals covers changed fields is treated as
     * removed and reinserted, not updated.
     */
    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

}
