/*
 * RecyclerView that turns off clipping to padding when built, so children can draw into its
 * padding; its drawing-order override only defers to RecyclerView.
 */
package ca.pelrafen.tvsupport.widget.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {
    public BaseRecyclerView(Context context, AttributeSet attr) { this(context, attr, 0); }

    public BaseRecyclerView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        setClipToPadding(false);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int index) {
        return super.getChildDrawingOrder(childCount, index);
    }
}
