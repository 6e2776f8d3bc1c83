package app.renderer;

/** An application tile as a list item. */
public class AppTileItem extends TileItem {
    public String packageName;
    public String activityName;
    public boolean showTitle = true;
    public boolean showBanner;
    public boolean showIcon = true;
    public boolean showBadge;
    public boolean grayscale;
    public int iconPadding;
}
