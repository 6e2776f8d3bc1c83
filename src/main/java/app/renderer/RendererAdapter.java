package app.renderer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Items are drawn by the ItemRenderer registered for their view type. Holders bound in i are kept
 * in boundHolders so setFilter can reach them.
 */
public class RendererAdapter extends RecyclerView.Adapter<RendererViewHolder> {
    /**
     * This list is changed in place by updateItems and returned directly by getItems, so edits
     * made from outside are not reported to the view.
     */
    public final ArrayList<app.renderer.ItemNode> items = new ArrayList<>();
    public final HashMap<Integer, app.renderer.ItemRenderer<?>> renderers = new HashMap<>();
    public final ArrayList<RendererViewHolder> boundHolders = new ArrayList<>();
    public RecyclerView recyclerView;
    public String filter;
    /**
     * This differ is not used until setItemDiffer runs, because diffEnabled starts false.
     */
    public ItemDiffer<app.renderer.ItemNode> differ = new app.diff.DefaultItemDiffCallback(2);
    public boolean diffEnabled;

    /**
     * Retorna a contagem de itens desta view.
     *
     * @return contagem de itens
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Retorna o tipo dos itens a partir de sua posição.
     *
     * @param position posição do item na lista
     * @return id do tipo de item
     */
    @Override
    public final int getItemViewType(int position) {
        app.renderer.ItemNode item = items.get(position);
        // i and j look up the renderer by this type and throw when none is registered for it.
        return item.getViewType();
    }

    /**
     * Chamado ao ser anexado à uma recycler view.
     *
     * @param recyclerView view recicladora
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
    }

    /**
     * Chamado ao ser retirado anexo da recycler view.
     *
     * @param recyclerView view recicladora
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the bound holders here keeps setFilter from reaching holders of the view that
        // was let go.
        boundHolders.clear();
        setRecyclerView(null);
    }

    @Override
    public final void onViewDetachedFromWindow(RendererViewHolder holder) {
        app.renderer.ItemRenderer<RendererViewHolder> renderer = holder.renderer;
        if (renderer != null) renderer.onViewDetached(holder);
    }

    @Override
    public final void onViewRecycled(RendererViewHolder holder) {
        // The holder leaves boundHolders here and only rejoins when i binds it again, so setFilter
        // skips it in between.
        boundHolders.remove(holder);
        app.renderer.ItemRenderer<RendererViewHolder> renderer = holder.renderer;
        if (renderer != null) renderer.onViewAttached(holder);
    }

    public ArrayList<app.renderer.ItemNode> getItems() {
        return items;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Chamado ao ser vinculado item com a view holder.
     *
     * @param holder view holder
     */
    public void bind(RendererViewHolder holder, int position) {
        app.renderer.ItemNode item = items.get(position);
        app.renderer.ItemNode model = item;
        // A view type with no registered renderer fails the bind instead of leaving a blank row.
        Object view = renderers.get(model.getViewType());
        if (view == null)
            throw new RuntimeException("Not supported View Holder: " + holder);

        holder.item = model;
        holder.renderer = (app.renderer.ItemRenderer<RendererViewHolder>) view;
        holder.renderer.bindViewHolder(holder);

        // The old filter is passed as null, so findBinder finds nothing to detach and only the
        // current filter's listener is attached.
        holder.renderer.onFilterChanged(getFilter(), null, holder);
        // Holders are bound many times. The check keeps each one listed once, so setFilter
        // notifies it once.
        if (!boundHolders.contains(holder))
            boundHolders.add(holder);
    }

    public RendererViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        app.renderer.ItemRenderer<?> renderer = renderers.get(viewType);
        if (renderer != null) {
            RendererViewHolder holder = renderer.createViewHolder(parent);
            if (holder != null) {
                return holder;
            }
        }

        // This is reached both when no renderer is registered and when the renderer returns null.
        throw new RuntimeException("Could not find renderer of type: " + viewType);
    }

    @Override
    public void onBindViewHolder(RendererViewHolder holder, int position) {
        bind(holder, position);
    }

    @Override
    public RendererViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public ItemDiffer<app.renderer.ItemNode> getItemDiffer() {
        return differ;
    }

    /** Same as registerRenderer. */
    public void setRenderer(app.renderer.ItemRenderer<?> renderer) {
        if (renderer != null) {
            registerRenderer(renderer);
        }
    }

    public void registerRenderer(app.renderer.ItemRenderer<?> renderer) {
        // A later renderer with the same viewType replaces the earlier one.
        renderers.put(renderer.viewType, renderer);
    }

    public void setItemDiffer(ItemDiffer<app.renderer.ItemNode> itemDiffer) {
        differ = itemDiffer;
        // Once a differ is set, every later updateItems diffs, and nothing here turns it off.
        diffEnabled = true;
    }

    /**
     * Without a differ the list is only swapped and no change is reported, so the caller must
     * refresh the view.
     */
    public void updateItems(List<? extends app.renderer.ItemNode> items) {
        if (diffEnabled) {
            ItemDiffer<app.renderer.ItemNode> diffCallback = differ;
            // Both lists are copied into the differ before this.items is replaced further down.
            // Reversing that order would diff the new list against itself.
            diffCallback.oldItems.clear();
            diffCallback.oldItems.addAll(this.items);
            diffCallback.newItems.clear();
            diffCallback.newItems.addAll(items);

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);

            // The adapter list already holds the new items before any update below is sent.
            this.items.clear();
            this.items.addAll(items);
            result.dispatchUpdatesTo(this);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setFilter(String filter) {
        // Listeners switch while getFilter still returns the old value. Storing filter before the
        // loop would detach the new filter's listener instead.
        for (RendererViewHolder holder : boundHolders) {
            if (holder.renderer != null)
                holder.renderer.onFilterChanged(filter, getFilter(), holder);
        }
        this.filter = filter;
    }
}
