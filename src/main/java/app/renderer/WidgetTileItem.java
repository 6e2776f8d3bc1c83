package app.renderer;

/** A widget tile as a list item. */
public class WidgetTileItem extends TileItem {
    public int widgetId;
    public int resizeMode;
    public int minWidth;
    public int minHeight;
}
