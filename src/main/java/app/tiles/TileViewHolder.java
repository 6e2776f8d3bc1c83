package app.tiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.renderer.RendererViewHolder;

import com.launcher.thangmath.R;

/**
 * Holder of a tile card (layouts item_launcher_application, _shortcut and _folder): the icon and
 * title inside the content row, the optional badge, and the indicator shown while the tile is
 * being moved. label, labelView and layout are the names some callers use for title and content.
 */
public class TileViewHolder extends RendererViewHolder {
    public final LinearLayout content;
    public final LinearLayout layout;
    public final ImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView label;
    public final AppCompatTextView labelView;
    /** Null in layouts without a badge (folders). */
    public final ImageView badge;
    public final ImageView moveIndicator;
    /** What is laid over the card while it is moved (the move indicator). */
    public final View overlay;
    public final View moveOverlay;

    public TileViewHolder(View view) {
        super(view);
        content = view.findViewById(R.id.content);
        layout = content;
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        label = title;
        labelView = title;
        badge = view.findViewById(R.id.badge);
        moveIndicator = view.findViewById(R.id.move_indicator);
        overlay = moveIndicator;
        moveOverlay = moveIndicator;
    }
}
