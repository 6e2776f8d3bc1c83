package app.list;

import o7.j_2;

import app.adapter.ItemCallback;
import app.adapter.ListItem;

import app.renderer.AppTileItem;
import app.renderer.InputTileItem;
import app.renderer.LinkTileItem;
import app.renderer.ShortcutTileItem;
import app.renderer.TileItem;
import app.renderer.WidgetTileItem;

public final class ItemDiffCallback extends ItemCallback<ListItem> {

    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");
        // For two tiles, the shared fields are compared first; each subtype block below can only
        // narrow the result to false.
        if (oldItem instanceof TileItem && newItem instanceof TileItem) {
            TileItem oldTile = (TileItem) oldItem;
            TileItem newTile = (TileItem) newItem;
            boolean result = oldTile.id == newTile.id
                    && j_2.a(oldTile.title, newTile.title)
                    && oldTile.columnSpan == newTile.columnSpan
                    && oldTile.rowSpan == newTile.rowSpan
                    && j_2.a(oldTile.color, newTile.color)
                    && oldTile.position == newTile.position;
            // Subtype fields are compared only when both items share that subtype. An app tile
            // replaced by a link tile is judged on the shared fields alone.
            if (oldItem instanceof AppTileItem && newItem instanceof AppTileItem) {
                AppTileItem oldApp = (AppTileItem) oldItem;
                AppTileItem newApp = (AppTileItem) newItem;
                result = result
                        && j_2.a(oldApp.packageName, newApp.packageName)
                        && oldApp.showTitle == newApp.showTitle
                        && j_2.a(oldApp.activityName, newApp.activityName)
                        && oldApp.showBanner == newApp.showBanner
                        && oldApp.showIcon == newApp.showIcon
                        && oldApp.showBadge == newApp.showBadge
                        && oldApp.grayscale == newApp.grayscale
                        && oldApp.iconPadding == newApp.iconPadding;
            }
            if (oldItem instanceof WidgetTileItem && newItem instanceof WidgetTileItem) {
                WidgetTileItem oldWidget = (WidgetTileItem) oldItem;
                WidgetTileItem newWidget = (WidgetTileItem) newItem;
                // Span and color were already checked above, so only the four widget fields can
                // change the result here.
                result = result
                        && oldWidget.widgetId == newWidget.widgetId
                        && oldWidget.resizeMode == newWidget.resizeMode
                        && oldWidget.minWidth == newWidget.minWidth
                        && oldWidget.minHeight == newWidget.minHeight
                        && oldTile.columnSpan == newTile.columnSpan
                        && oldTile.rowSpan == newTile.rowSpan
                        && j_2.a(oldTile.color, newTile.color);
            }
            if (oldItem instanceof ShortcutTileItem && newItem instanceof ShortcutTileItem) {
                ShortcutTileItem oldShortcut = (ShortcutTileItem) oldItem;
                ShortcutTileItem newShortcut = (ShortcutTileItem) newItem;
                result = result
                        && j_2.a(oldShortcut.getLabel(), newShortcut.getLabel())
                        && j_2.a(oldShortcut.getIconUri(), newShortcut.getIconUri())
                        && j_2.a(oldShortcut.action, newShortcut.action)
                        && j_2.a(oldShortcut.dataUri, newShortcut.dataUri)
                        && j_2.a(oldShortcut.componentName, newShortcut.componentName)
                        && j_2.a(oldShortcut.extras, newShortcut.extras)
                        && j_2.a(oldShortcut.category, newShortcut.category);
            }
            if (oldItem instanceof LinkTileItem && newItem instanceof LinkTileItem) {
                LinkTileItem oldLink = (LinkTileItem) oldItem;
                LinkTileItem newLink = (LinkTileItem) newItem;
                result = result
                        && j_2.a(oldLink.url, newLink.url)
                        && j_2.a(oldLink.iconUrl, newLink.iconUrl);
            }
            if (oldItem instanceof InputTileItem && newItem instanceof InputTileItem) {
                InputTileItem oldInput = (InputTileItem) oldItem;
                InputTileItem newInput = (InputTileItem) newItem;
                result = result
                        && j_2.a(oldInput.getInputId(), newInput.getInputId())
                        && oldInput.portNumber == newInput.portNumber;
            }
            return result;
        }
        // Items that are not both tiles use the same comparison as areItemsTheSame, so for them
        // equal identity also means equal contents.
        return j_2.a(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");
        return j_2.a(oldItem, newItem);
    }

}
