package app.renderer;

import app.adapter.ListItem;

/** A tile as a list item: what two versions of a tile are compared on. */
public class TileItem implements ListItem {
    public long id;
    public String title;
    public int columnSpan = 1;
    public int rowSpan = 1;
    public Integer color;
    public int position;
}
