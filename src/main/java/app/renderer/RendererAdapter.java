/*
 * Drives a RecyclerView from a flat item list, handing view creation and binding to ItemRenderer
 * instances looked up by each item's view type. Binding records the item and renderer on the
 * holder and adds the holder to boundHolders, so a later setFilter can re-run each renderer's
 * filter listeners on every bound holder. Recycling a holder, or detaching the adapter from its
 * RecyclerView, drops holders from that list. updateItems swaps in a new list and, once
 * setItemDiffer has been called, computes a Myers diff between the old and new lists and turns it
 * into batched range notifications.
 */
package app.renderer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.i_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RendererAdapter extends RecyclerView.Adapter<RendererViewHolder> {
    /**
     * Backing list: position p in the RecyclerView is items.get(p), so its size and order must
     * agree with the notifications the RecyclerView has received.
     */
    public final ArrayList<app.renderer.ItemNode> items = new ArrayList<>();
    /**
     * Renderers keyed by their viewType; every view type an item reports needs an entry here, or
     * creation and binding throw.
     */
    public final HashMap<Integer, app.renderer.ItemRenderer<?>> renderers = new HashMap<>();
    /**
     * Holders currently bound, without duplicates; setFilter walks this list, so holders leave it
     * when recycled or when the adapter is detached.
     */
    public final ArrayList<RendererViewHolder> boundHolders = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Last value given to setFilter; while it is null, findBinder returns null, so no listener is
     * attached at bind time.
     */
    public String filter;
    /**
     * Consulted only while diffEnabled is true, so this default differ stays unused until
     * setItemDiffer replaces it.
     */
    public ItemDiffer<app.renderer.ItemNode> differ = new app.diff.DefaultItemDiffCallback(2);
    /**
     * While false, updateItems replaces the list without sending any notification.
     */
    public boolean diffEnabled;

    /**
     * Retorna a contagem de itens desta view.
     *
     * @return contagem de itens
     */
    @Override
    public final int getItemCount() {
        return a();
    }

    /** getItemCount under the shrunk build's name. */
    public final int a() {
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
        return b(position);
    }

    /** getItemViewType under the shrunk build's name. */
    public final int b(int position) {
        app.renderer.ItemNode item = items.get(position);
        // The view type comes from the item itself, so the same number must be a key in renderers
        // for creation and binding to succeed.
        return item.getViewType();
    }

    /**
     * Chamado ao ser anexado à uma recycler view.
     *
     * @param recyclerView view recicladora
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        h(recyclerView);
    }

    /** onAttachedToRecyclerView under the shrunk build's name. */
    public void h(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
    }

    /**
     * Chamado ao ser retirado anexo da recycler view.
     *
     * @param recyclerView view recicladora
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        k(recyclerView);
    }

    /** onDetachedFromRecyclerView under the shrunk build's name. */
    public final void k(RecyclerView recyclerView) {
        // Clearing here keeps setFilter from reaching holders of a RecyclerView this adapter no
        // longer serves.
        boundHolders.clear();
        setRecyclerView(null);
    }

    @Override
    public final void onViewDetachedFromWindow(RendererViewHolder holder) {
        l(holder);
    }

    /** onViewDetachedFromWindow under the shrunk build's name. */
    public final void l(RendererViewHolder holder) {
        app.renderer.ItemRenderer<RendererViewHolder> renderer = holder.renderer;
        // Holders that were never bound have no renderer, so the call is skipped for them.
        if (renderer != null) renderer.onViewDetached(holder);
    }

    @Override
    public final void onViewRecycled(RendererViewHolder holder) {
        m(holder);
    }

    /** onViewRecycled under the shrunk build's name. */
    public final void m(RendererViewHolder holder) {
        // Removing the holder first keeps a later setFilter from touching a view that is back in
        // the pool.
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
    @Override
    public void onBindViewHolder(RendererViewHolder holder, int position) {
        bind(holder, position);
    }

    /** Subclasses (ListenerAdapter) extend the bind here. */
    public void bind(RendererViewHolder holder, int position) {
        i(holder, position);
    }

    /** bind under the shrunk build's name (onBindViewHolder). */
    public void i(RendererViewHolder holder, int position) {
        app.renderer.ItemNode item = items.get(position);
        app.renderer.ItemNode model = item;
        // The renderer is looked up by the item's view type, not taken from the holder; a missing
        // entry is an error rather than an empty row.
        Object view = renderers.get(model.getViewType());
        if (view == null)
            throw new RuntimeException("Not supported View Holder: " + holder);

        // item and renderer are set before bindViewHolder so the renderer can read holder.item
        // while binding.
        holder.item = model;
        holder.renderer = (app.renderer.ItemRenderer<RendererViewHolder>) view;
        holder.renderer.bindViewHolder(holder);

        // Passing null as the old filter means nothing is detached here; only the listener
        // matching the current filter, if any, is attached.
        holder.renderer.onFilterChanged(getFilter(), null, holder);
        // The contains check keeps a rebound holder from appearing twice, which would make
        // setFilter notify it twice.
        if (!boundHolders.contains(holder))
            boundHolders.add(holder);
    }

    @Override
    public RendererViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The cast assumes the parent handed in is a RecyclerView; any other ViewGroup fails with
        // ClassCastException.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public RendererViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return j(parent, viewType);
    }

    /** onCreateViewHolder under the shrunk build's name. */
    public RendererViewHolder j(RecyclerView parent, int viewType) {
        // An unregistered view type and a renderer that returns null both end in the exception
        // below.
        app.renderer.ItemRenderer<?> renderer = renderers.get(viewType);
        if (renderer != null) {
            RendererViewHolder holder = renderer.createViewHolder(parent);
            if (holder != null) {
                return holder;
            }
        }

        throw new RuntimeException("Could not find renderer of type: " + viewType);
    }

    public ItemDiffer<app.renderer.ItemNode> getItemDiffer() {
        return differ;
    }

    /** Same as registerRenderer. */
    public void setRenderer(app.renderer.ItemRenderer<?> renderer) {
        // Null is ignored here, whereas registerRenderer would fail with NullPointerException when
        // it reads renderer.viewType.
        if (renderer != null) {
            registerRenderer(renderer);
        }
    }

    public void registerRenderer(app.renderer.ItemRenderer<?> renderer) {
        // A second renderer with the same viewType replaces the first one.
        renderers.put(renderer.viewType, renderer);
    }

    public void setItemDiffer(ItemDiffer<app.renderer.ItemNode> itemDiffer) {
        differ = itemDiffer;
        // Nothing in this class sets diffEnabled back to false, so every later updateItems call
        // diffs.
        diffEnabled = true;
    }

    public void updateItems(List<? extends app.renderer.ItemNode> items) {
        if (diffEnabled) {
            ItemDiffer<app.renderer.ItemNode> diffCallback = differ;
            // Both lists are loaded into the differ before this.items is overwritten below, so the
            // diff still sees the previous contents.
            diffCallback.oldItems.clear();
            diffCallback.oldItems.addAll(this.items);
            diffCallback.newItems.clear();
            diffCallback.newItems.addAll(items);

            // The search treats g() as the length of the old side and f() as the length of the new
            // side.
            int oldSize = diffCallback.g();
            int newSize = diffCallback.f();

            // Myers diff: each range is split around its middle snake until no snake is left
            ArrayList<i_2.c_2> diagonals = new ArrayList<>();
            ArrayList<i_2.f_2> ranges = new ArrayList<>();
            // The first range is built from both sizes; its fields a..b bound the old side and
            // c..d bound the new side, as oldLength and newLength below show.
            ranges.add(new i_2.f_2(oldSize, newSize));
            // One slot per diagonal k, with center as k = 0: for oldSize 3 and newSize 4, max is
            // (3+4+1)/2*2+1 = 9 and center is 4, so k from -4 to 4 maps to indices 0..8. Every
            // range reuses these two arrays.
            int max = (oldSize + newSize + 1) / 2 * 2 + 1;
            int[] forward = new int[max];
            int center = max / 2;
            int[] backward = new int[max];
            // Ranges that yield no snake are kept here and reused as the next left range, saving
            // allocations.
            ArrayList<i_2.f_2> rangePool = new ArrayList<>();

            while (!ranges.isEmpty()) {
                // Taking from the end makes ranges a stack, so the right part, which is pushed
                // last, is searched next.
                i_2.f_2 range = ranges.remove(ranges.size() - 1);
                int oldLength = range.b - range.a;
                i_2.g_2 snake = null;

                findSnake:
                {
                    // A range that is empty on either side has no common run, so snake stays null
                    // and the range goes to the pool.
                    if (oldLength >= 1) {
                        int newLength = range.d - range.c;
                        if (newLength >= 1) {
                            // Half the combined length bounds the search depth: for 3 old and 4
                            // new entries, maxDepth is (4+3+1)/2 = 4, so depth runs from 0 to 3.
                            int maxDepth = (newLength + oldLength + 1) / 2;
                            // Seeding slot k = 1 makes depth 0 start the forward path at range.a
                            // and the backward path at range.b, through the else branches below.
                            forward[1 + center] = range.a;
                            backward[1 + center] = range.b;

                            for (int depth = 0; depth < maxDepth; depth++) {
                                // delta is the old length minus the new length of this range, and
                                // it is the diagonal on which the backward k = 0 lies; 3 old and 4
                                // new entries give delta -1.
                                int delta = range.b - range.a - (range.d - range.c);

                                // forward pass
                                boolean checkBackward = Math.abs(delta) % 2 == 1;
                                // With an odd delta the two paths can only meet during a forward
                                // step, and with an even delta only during a backward step, so
                                // each pass tests for overlap under one parity only.
                                for (int k = -depth; k <= depth; k += 2) {
                                    int startX;
                                    int x;
                                    // Picks the neighbouring diagonal that reached further: a step
                                    // right from k - 1 (x + 1) or a step down from k + 1 (same x).
                                    // At k = -depth and k = depth only one neighbour exists.
                                    if (k != -depth && (k == depth
                                            || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                        startX = forward[k - 1 + center];
                                        x = startX + 1;
                                    } else {
                                        startX = forward[k + 1 + center];
                                        x = startX;
                                    }
                                    // Derives y from x, because k = (x - range.a) - (y - range.c)
                                    // on this diagonal.
                                    int y = x - range.a + range.c - k;
                                    // After a downward step (x unchanged) the point before the
                                    // step lies one row up; at depth 0 no step was taken.
                                    int startY = depth != 0 && x == startX ? y - 1 : y;
                                    // Slides along the diagonal while b(x, y) holds, never past
                                    // the range's far ends.
                                    while (x < range.b && y < range.d && diffCallback.b(x, y)) {
                                        x++;
                                        y++;
                                    }
                                    forward[k + center] = x;

                                    int backwardK = delta - k;
                                    // The backward path on this diagonal, from the previous depth,
                                    // has already reached x or less, so the paths cross and this
                                    // run is the middle snake.
                                    if (checkBackward && backwardK >= -depth + 1 && backwardK <= depth - 1
                                            && backward[backwardK + center] <= x) {
                                        snake = new i_2.g_2();
                                        snake.a = startX;
                                        snake.b = startY;
                                        snake.c = x;
                                        snake.d = y;
                                        snake.e = false;
                                        break findSnake;
                                    }
                                }

                                // backward pass
                                boolean checkForward = delta % 2 == 0;
                                for (int k = -depth; k <= depth; k += 2) {
                                    int startX;
                                    int x;
                                    // Mirror of the forward choice: backward paths move toward
                                    // range.a, so the neighbour with the smaller x is taken and
                                    // the step goes left (x - 1) or up.
                                    if (k != -depth && (k == depth
                                            || backward[k + 1 + center] >= backward[k - 1 + center])) {
                                        startX = backward[k - 1 + center];
                                        x = startX - 1;
                                    } else {
                                        startX = backward[k + 1 + center];
                                        x = startX;
                                    }
                                    // Here k counts from the far corner: k = (range.b - x) -
                                    // (range.d - y).
                                    int y = range.d - (range.b - x - k);
                                    int startY = depth != 0 && x == startX ? y + 1 : y;
                                    // Tests x - 1 and y - 1 because the backward path stands just
                                    // past the entries it compares.
                                    while (x > range.a && y > range.c && diffCallback.b(x - 1, y - 1)) {
                                        x--;
                                        y--;
                                    }
                                    backward[k + center] = x;

                                    // The forward path on this diagonal has reached x or beyond.
                                    // This snake runs from the slid-back point (x, y) up to where
                                    // the step began, so a/b and c/d swap roles compared with the
                                    // forward case.
                                    int forwardK = delta - k;
                                    if (checkForward && forwardK >= -depth && forwardK <= depth
                                            && forward[forwardK + center] >= x) {
                                        snake = new i_2.g_2();
                                        snake.a = x;
                                        snake.b = y;
                                        snake.c = startX;
                                        snake.d = startY;
                                        snake.e = true;
                                        break findSnake;
                                    }
                                }
                            }
                        }
                    }
                }

                if (snake != null) {
                    // A snake with no diagonal part, only one insert or delete step, adds no
                    // diagonal, but the range is still split around it.
                    if (Math.min(snake.c - snake.a, snake.d - snake.b) > 0) {
                        int yLength = snake.d - snake.b;
                        int xLength = snake.c - snake.a;
                        i_2.c_2 diagonal;
                        // Unequal lengths mean one end of the snake is a single insert or delete
                        // step that must be cut off. Forward snakes carry it at the start: a=2,
                        // b=1, c=4, d=4 gives xLength 2 and yLength 3, a downward step, so the
                        // diagonal is (2, 2) with length 2. Reverse snakes carry it at the end, so
                        // they keep their start.
                        if (yLength != xLength) {
                            if (snake.e) {
                                diagonal = new i_2.c_2(snake.a, snake.b, Math.min(xLength, yLength));
                            } else if (yLength > xLength) {
                                diagonal = new i_2.c_2(snake.a, snake.b + 1, Math.min(xLength, yLength));
                            } else {
                                diagonal = new i_2.c_2(snake.a + 1, snake.b, Math.min(xLength, yLength));
                            }
                        } else {
                            diagonal = new i_2.c_2(snake.a, snake.b, xLength);
                        }
                        diagonals.add(diagonal);
                    }

                    i_2.f_2 left;
                    if (rangePool.isEmpty()) {
                        left = new i_2.f_2();
                    } else {
                        left = rangePool.remove(rangePool.size() - 1);
                    }
                    // The left part covers everything before the snake in both lists.
                    left.a = range.a;
                    left.c = range.c;
                    left.b = snake.a;
                    left.d = snake.b;
                    ranges.add(left);

                    // The current range object is reused as the right part, which starts after the
                    // snake's end.
                    range.a = snake.c;
                    range.c = snake.d;
                    ranges.add(range);
                } else {
                    // A range that yielded no snake is finished and only kept for reuse.
                    rangePool.add(range);
                }
            }

            // The comparator i_2.a orders the collected diagonals, and the dispatch loop below
            // reads them from last to first.
            Collections.sort(diagonals, i_2.a);
            i_2.d result = new i_2.d(diffCallback, diagonals, forward, backward);

            // this.items takes the new contents before any notify call, so the RecyclerView sees
            // the new list when it next asks for counts and bindings.
            this.items.clear();
            this.items.addAll(items);

            // Forwards each diff event to the matching RecyclerView.Adapter notify method of this
            // adapter.
            ListUpdateCallback callback = new ListUpdateCallback() {
                /**
                 * Called when {@code count} number of items are removed from the given
                 * position.
                 *
                 * @param position The position of the item which has been removed.
                 * @param count    The number of items which have been removed.
                 */
                @Override
                public final void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position, count);
                }

                /**
                 * Called when an item changes its position in the list.
                 *
                 * @param fromPosition The previous position of the item before the move.
                 * @param toPosition   The new position of the item.
                 */
                @Override
                public final void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                /**
                 * Called when {@code count} number of items are inserted at the given
                 * position.
                 *
                 * @param position The position of the new item.
                 * @param count    The number of items that have been added.
                 */
                @Override
                public final void onInserted(int position, int count) {
                    notifyItemRangeInserted(position, count);
                }

                /**
                 * Called when {@code count} number of items are changed at the given position.
                 *
                 * @param position The position of the item which has been changed.
                 * @param count    The number of items which have changed.
                 * @param payload  The payload of the change.
                 */
                @Override
                public final void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position, count, payload);
                }
            };

            BatchingListUpdateCallback callback2;
            // BatchingListUpdateCallback merges consecutive events of one kind: removing positions
            // 5, 4 and 3 one at a time reaches the adapter as a single onRemoved(3, 3).
            callback2 = callback instanceof BatchingListUpdateCallback ? (BatchingListUpdateCallback) callback : new BatchingListUpdateCallback(callback);
            // Holds moves whose other end has not been reached yet.
            ArrayDeque<i_2.e_2> postponedUpdates = new ArrayDeque<>();

            // currentSize changes by one with each insert or remove sent, so positions computed
            // from it match the list as the RecyclerView sees it at that moment.
            int currentSize = result.d;
            int posOld = result.d;
            int posNew = result.e;
            int[] oldStatuses = result.a;
            int[] newStatuses = result.b;
            i_2.b_2 resultCallback = result.c;

            // status flags: 0xc moved, 4 moved and changed, 2 changed, >> 4 the matching position
            for (int i = diagonals.size() - 1; i >= 0; i--) {
                // Going from the last diagonal toward the first keeps each event at or below
                // posOld, so entries at higher positions are never shifted by a later event.
                i_2.c_2 diagonal = diagonals.get(i);
                int endX = diagonal.a + diagonal.c;
                int endY = diagonal.b + diagonal.c;

                // Old entries between this diagonal's end and posOld have no in-place match; each
                // is either removed or, if flagged as moved, paired with its new position.
                while (posOld > endX) {
                    posOld--;
                    int status = oldStatuses[posOld];
                    // A status of 52, for example, gives 52 & 12 = 4, a move with a change, and 52
                    // >> 4 = 3 as the matching position.
                    if ((status & 0xc) != 0) {
                        int newPos = status >> 4;

                        i_2.e_2 update = i_2.d.a(postponedUpdates, newPos, false);
                        if (update != null) {
                            // Postponed entries store their distance from the list end, which
                            // later events at lower positions leave unchanged. With currentSize 10
                            // and posOld 7 the stored value is 2; after one removal below it, the
                            // position is 9 - 2 - 1 = 6.
                            int updatePos = currentSize - update.b - 1;
                            callback2.onMoved(posOld, updatePos);
                            if ((status & 4) != 0) {
                                resultCallback.c(posOld, newPos);
                                callback2.onChanged(updatePos, 1, null);
                            }
                        } else {
                            // The matching new position has not been reached yet, so the move is
                            // sent when the new side reaches it.
                            postponedUpdates.add(new i_2.e_2(posOld, currentSize - posOld - 1, true));
                        }
                    } else {
                        callback2.onRemoved(posOld, 1);
                        // Each removal shortens the list, which the distance-from-end positions
                        // depend on.
                        currentSize--;
                    }
                }

                // New entries in the gap are either inserted at posOld or, if flagged as moved,
                // pulled in from the postponed spot of their old entry.
                while (posNew > endY) {
                    posNew--;
                    int status = newStatuses[posNew];
                    if ((status & 0xc) != 0) {
                        int oldPos = status >> 4;
                        i_2.e_2 update = i_2.d.a(postponedUpdates, oldPos, true);

                        if (update == null)
                            postponedUpdates.add(new i_2.e_2(posNew, currentSize - posOld, false));
                        else {
                            // Moves the item from its postponed position into posOld, where the
                            // new entry belongs.
                            callback2.onMoved(currentSize - update.b - 1, posOld);
                            if ((status & 4) != 0) {
                                resultCallback.c(oldPos, posNew);
                                callback2.onChanged(posOld, 1, null);
                            }
                        }
                    } else {
                        callback2.onInserted(posOld, 1);
                        currentSize++;
                    }
                }

                // After the gaps, both cursors jump to the diagonal's start. Entries on the
                // diagonal stay in place and only get onChanged when their low four bits are
                // exactly 2, so a status of 52 (low bits 4) is skipped here.
                posOld = diagonal.a;
                int x = posOld;
                int y = diagonal.b;

                for (int j = 0; j < diagonal.c; j++) {
                    if ((oldStatuses[x] & 0xf) == 2) {
                        resultCallback.c(x, y);
                        callback2.onChanged(x, 1, null);
                    }

                    x++;
                    y++;
                }

                posNew = diagonal.b;
            }

            // Sends the one event the batching callback may still be holding; without it the last
            // merged range would never reach the adapter.
            callback2.dispatchLastEvent();
        } else {
            // Without diffing the list is replaced and no notification is sent here.
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setFilter(String filter) {
        // Each bound holder leaves the listener matching the previous filter and joins the one
        // matching the new filter. this.filter is assigned only afterwards, so getFilter() still
        // returns the previous value inside the loop.
        for (RendererViewHolder holder : boundHolders) {
            if (holder.renderer != null)
                holder.renderer.onFilterChanged(filter, getFilter(), holder);
        }
        this.filter = filter;
    }
}
