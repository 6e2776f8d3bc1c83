/*
 * Holds the data of one toggle row for SwitchRenderer: its text, an icon as a drawable and as a
 * URI, the checked state, and the listener that is told of each change. The renderer writes
 * checked back into the item when the row is clicked.
 */
package toggle;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.model.NamedItem;

/**
 * Toggle row of the sidebar. {@code enabled} holds the "disabled" flag the callers pass.
 */
public class SwitchItem extends NamedItem {
    public static final int VIEW_TYPE = 10;

    public final Drawable icon;
    public final Uri iconUri;
    public String title;
    public String summary;
    public final String details;
    /**
     * Boxed: the renderer treats null as unchecked.
     */
    public Boolean checked;
    public Boolean enabled;
    public final SwitchListener listener;

    public SwitchItem(String id, Drawable icon, Uri iconUri, String title, String summary, String details,
                      Boolean checked, Boolean disabled, SwitchListener listener) {
        super(id);
        this.icon = icon;
        this.iconUri = iconUri;
        this.title = title;
        this.summary = summary;
        this.details = details;
        this.checked = checked;
        this.enabled = disabled;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
