package app.widget.state;

import android.view.View;

/** Holder of a widget card drawn by {@link WidgetAdapter}. */
public class WidgetViewHolder extends app.tiles.widget.WidgetViewHolder {
    public WidgetViewHolder(View view) {
        super(view);
    }
}
