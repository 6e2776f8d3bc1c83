package app.filepicker.adapter;

import android.view.View;

import app.renderer.ItemDiffer;
import app.renderer.ItemNode;
import app.renderer.RendererAdapter;
import app.renderer.RendererViewHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * The pick-file list's adapter. A click on a row emits the row's item on {@link #itemClicks}; a row
 * that gains focus, or is long-pressed, emits it on {@link #itemLongClicks} (the pick-file screen
 * shows the focused entry's details from it).
 */
public class FileAdapter extends RendererAdapter {
    public final PublishSubject<ItemNode> itemClicks = PublishSubject.create();
    public final PublishSubject<ItemNode> itemLongClicks = PublishSubject.create();

    public void setDiffEnabled(boolean enabled) {
        diffEnabled = enabled;
    }

    public void setDiffer(ItemDiffer<ItemNode> itemDiffer) {
        differ = itemDiffer;
    }

    @Override
    public void bind(final RendererViewHolder holder, int position) {
        super.bind(holder, position);
        holder.itemView.setFocusable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.item != null) {
                    itemClicks.onNext(holder.item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (holder.item != null) {
                    itemLongClicks.onNext(holder.item);
                }
                return true;
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && holder.item != null) {
                    itemLongClicks.onNext(holder.item);
                }
            }
        });
    }
}
