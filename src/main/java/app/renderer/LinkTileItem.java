package app.renderer;

/** A web-link tile as a list item. */
public class LinkTileItem extends TileItem {
    public String url;
    public String iconUrl;
}
