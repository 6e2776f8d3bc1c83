/*
 * Base for a renderer that creates and binds view holders for one view type, keeping a list of
 * HolderListener objects that react to a text filter. When the filter changes, onFilterChanged
 * detaches a holder from the listener matching the old filter and attaches it to the listener
 * matching the new one. The bind, attach and recycle calls default to handing each call on to
 * other overridable hooks, and the last hook in each chain does nothing.
 */
package app.renderer;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemRenderer<VH extends RendererViewHolder> {
    public final int viewType;
    public final android.content.Context context;
    /**
     * Searched in order by findBinder, so when several listeners accept a filter, the first one in
     * the list wins.
     */
    public final ArrayList<HolderListener<VH>> holders;

    public ItemRenderer(android.content.Context context, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.holders = new ArrayList();
    }

    public final HolderListener<VH> findBinder(String filter) {
        // A null filter matches no listener, so matches never receives null.
        if (filter != null) {
            for (HolderListener<VH> holder : holders) {
                if (holder.matches(filter)) return holder;
            }
        }
        return null;
    }

    public final void onFilterChanged(String filter, String oldFilter, VH holder) {
        HolderListener<VH> oldHolder = findBinder(oldFilter);
        // Detach runs before attach, so a listener matching both the old and the new filter gets
        // onDetached and then onAttached on the same holder.
        if (oldHolder != null) oldHolder.onDetached(holder);

        HolderListener<VH> newHolder = findBinder(filter);
        if (newHolder != null) newHolder.onAttached(holder);
    }

    public abstract RendererViewHolder createViewHolder(RecyclerView parent);

    public void onViewAttached(VH holder) { onViewAttachedToWindow(holder); }

    public void onViewDetached(VH holder) { onViewDetachedFromWindow(holder); }

    public void onViewAttachedToWindow(VH holder) { unbindHolder(holder); }

    public void onViewDetachedFromWindow(VH holder) { recycleHolder(holder); }

    /** The holder goes back to the pool. */
    public void onViewRecycled(VH holder) {}

    public void bindViewHolder(VH holder) { bindHolder(holder); }

    /*
     * The renderers name their three hooks differently (bindViewHolder / bindHolder,
     * onViewAttached / unbindHolder / recycleViewHolder, onViewDetached / recycleHolder /
     * detachViewHolder); the defaults hand each call on to the other names.
     */
    public void bindHolder(VH holder) {}

    public void unbindHolder(VH holder) { recycleViewHolder(holder); }

    public void recycleHolder(VH holder) { detachViewHolder(holder); }

    public void recycleViewHolder(VH holder) {}

    public void detachViewHolder(VH holder) {}

    abstract static public class HolderListener<VH> {
        public final Context context;

        public HolderListener(Context context) {
            this.context = context;
        }

        /**
         * Decides whether this listener applies to the given filter, which is never null when
         * called from findBinder.
         */
        public abstract boolean matches(String filter);

        public void onAttached(VH holder) { bind(holder); }

        public void onDetached(VH holder) { unbind(holder); }

        /* The widget-card states name the two hooks bind / unbind. */
        public void bind(VH holder) {}

        public void unbind(VH holder) {}

    }
}
