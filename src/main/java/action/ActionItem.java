package action;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.model.NamedItem;

/**
 * Clickable sidebar / menu row: icon (drawable or uri), title, optional subtitle.
 * The field {@code enabled} holds the "disabled" flag the callers pass (true = greyed out, not
 * clickable), as every sidebar item type does. {@code checked} marks the row (shown as a tick).
 */
public class ActionItem extends NamedItem {
    public static final int VIEW_TYPE = 30;

    public final Drawable icon;
    public final Uri iconUri;
    public final String title;
    public String subtitle;
    public Boolean enabled;
    public final ActionListener listener;
    public final FileActionListener fileListener;
    public Boolean checked;

    public ActionItem(String id, Drawable icon, Uri iconUri, String title, String subtitle, Boolean disabled,
                      ActionListener listener, FileActionListener fileListener, Boolean checked) {
        super(id);
        this.icon = icon;
        this.iconUri = iconUri;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = disabled;
        this.listener = listener;
        this.fileListener = fileListener;
        this.checked = checked;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
