package sidebar.actions;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.model.NamedItem;

/**
 * Dropdown row of the sidebar (rendered by SidebarDropdownAdapter). {@code value} is the label of
 * the selected choice; {@code enabled} holds the "disabled" flag the callers pass.
 */
public class ChoiceSetting extends NamedItem {
    public static final int VIEW_TYPE = 50;

    public Drawable icon;
    public final String title;
    public String subtitle;
    public String value;
    public final ArrayList<ChoiceItem> choices;
    public boolean enabled;
    public final SettingsListener listener;

    public ChoiceSetting(String id, String title, String value, ArrayList<ChoiceItem> choices, boolean disabled,
                         SettingsListener listener) {
        super(id);
        this.title = title;
        this.value = value;
        this.choices = choices;
        this.enabled = disabled;
        this.listener = listener;
    }

    /** The options shown in the popup, in order. */
    public List<ChoiceItem> getOptions() {
        return choices;
    }

    /** Label of the selected option. */
    public String getSelected() {
        return value;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
