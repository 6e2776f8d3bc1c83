/*
 * Carries the item and renderer RendererAdapter set at its last bind; both are null until then.
 */
package app.renderer;

import androidx.recyclerview.widget.RecyclerView;

public class RendererViewHolder extends RecyclerView.ViewHolder {
    public app.renderer.ItemRenderer<RendererViewHolder> renderer;
    public app.renderer.ItemNode item;

    public RendererViewHolder(android.view.View view) {
        super(
                view);
    }
}
