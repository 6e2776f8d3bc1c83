package app.renderer;

/** A shortcut tile as a list item: the intent it starts and how it looks. */
public class ShortcutTileItem extends TileItem {
    public String label;
    public String iconUri;
    public String action;
    public String dataUri;
    public String componentName;
    public String extras;
    public String category;

    public String getLabel() {
        return label;
    }

    public String getIconUri() {
        return iconUri;
    }
}
