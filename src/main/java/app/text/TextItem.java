package app.text;

import app.model.NamedItem;

/** Plain, not clickable text row of the sidebar (a note under a group of rows). */
public class TextItem extends NamedItem {
    public static final int VIEW_TYPE = 70;

    public final String title;
    public final String subtitle;

    public TextItem(String id, String title, String subtitle) {
        super(id);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
