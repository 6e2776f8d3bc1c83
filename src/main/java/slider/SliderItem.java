package slider;

import android.graphics.drawable.Drawable;

import app.model.NamedItem;

/**
 * Seek-bar row of the sidebar (rendered by SidebarSeekBarItemDelegate). {@code enabled} holds the
 * "disabled" flag the callers pass; {@code gradient} is an optional progress drawable.
 */
public class SliderItem extends NamedItem {
    public static final int VIEW_TYPE = 20;

    public final Drawable icon;
    public final String title;
    public final String summary;
    public Integer value;
    public final Integer minValue;
    public final Integer maxValue;
    public final Integer step;
    public Boolean enabled;
    public final SliderListener listener;
    public Drawable gradient;

    public SliderItem(String id, Drawable icon, String title, Integer value, Integer min, Integer max, Integer step,
                      Boolean disabled, SliderListener listener, Drawable gradient) {
        super(id);
        this.icon = icon;
        this.title = title;
        this.summary = null;
        this.value = value;
        this.minValue = min;
        this.maxValue = max;
        this.step = step;
        this.enabled = disabled;
        this.listener = listener;
        this.gradient = gradient;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
