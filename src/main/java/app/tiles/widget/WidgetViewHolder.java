package app.tiles.widget;

import android.view.View;
import android.widget.ImageView;

import app.renderer.RendererViewHolder;

import com.launcher.thangmath.R;

/**
 * Holder of a widget card (layout item_launcher_widget): the card itself and the handle shown
 * while the widget is moved.
 */
public class WidgetViewHolder extends RendererViewHolder {
    public final ImageView moveHandle;
    public final View labelView;

    public WidgetViewHolder(View view) {
        super(view);
        moveHandle = view.findViewById(R.id.move_handle);
        labelView = moveHandle;
    }
}
