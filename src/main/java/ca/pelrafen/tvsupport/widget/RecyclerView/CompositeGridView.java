/*
 * Vertical grid that shows several section adapters as one list through a single CompositeAdapter
 * and a CompositeLayoutManager. The grid keeps four item listeners and a filter state. Each is
 * handed to a section when the section is added or replaced, and is pushed to every current
 * section whenever it changes, so all sections share the same callbacks. Sections are
 * MovableListAdapter instances identified by their key, and findSectionAdapter,
 * removeSectionAdapters and smoothScrollToSection all look them up that way. addSectionAdapter
 * re-sorts the sections with AdapterComparator, while setAdapters keeps the given order.
 */
package ca.pelrafen.tvsupport.widget.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListenerAdapter;
import app.adapter.MovableListAdapter;
import app.renderer.AdapterComparator;
import app.renderer.CompositeAdapter;
import app.renderer.RendererAdapter;
import app.renderer.RendererViewHolder;

import ca.pelrafen.tvsupport.widget.SectionalGridView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public class CompositeGridView extends BaseRecyclerView {
    /**
     * Only adapter given to the RecyclerView; its adapters list holds the sections in display
     * order, and the span lookup reads it to size items.
     */
    public final CompositeAdapter<RendererViewHolder> adapter = new CompositeAdapter<RendererViewHolder>();
    /**
     * The listeners and state are cached here so sections added later get the same ones as the
     * sections already present.
     */
    private Function2<? super RendererViewHolder, ? super Integer, Unit> itemClickListener;
    private kotlin.jvm.functions.Function3<? super RendererViewHolder, ? super Integer, ? super Boolean, Unit> itemFocusChangeListener;
    private Function2<? super RendererViewHolder, ? super Integer, Boolean> itemLongClickListener;
    private kotlin.jvm.functions.Function3<? super RendererViewHolder, ? super Integer, ? super MotionEvent, Boolean> itemTouchListener;
    public String state;

    public CompositeGridView(Context context, AttributeSet attr) { this(context, attr, 0); }

    public CompositeGridView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        // Passing the composite adapter lets the layout manager's span lookup map each global
        // position back to its section.
        LinearLayoutManager manager = new CompositeLayoutManager(context, adapter);
        setHasFixedSize(true);
        setItemViewCacheSize(40);
        setClipToPadding(false);
        setClipChildren(false);
        // 1 is RecyclerView.VERTICAL, so sections stack top to bottom.
        manager.setOrientation(1);
        androidx.recyclerview.widget.SimpleItemAnimator i = (androidx.recyclerview.widget.SimpleItemAnimator) getItemAnimator();
        // With change animations off, an item update rebinds in place instead of cross-fading
        // between old and new holders.
        if (i != null) i.setSupportsChangeAnimations(false);

        setAdapter(adapter);
        setLayoutManager(manager);
    }

    public final Function2<RendererViewHolder, Integer, Unit> getItemClickListener() { return (Function2<RendererViewHolder, Integer, Unit>) this.itemClickListener; }

    public final kotlin.jvm.functions.Function3<RendererViewHolder, Integer, Boolean, Unit> getItemFocusChangeListener() { return (kotlin.jvm.functions.Function3<RendererViewHolder, Integer, Boolean, Unit>) this.itemFocusChangeListener; }

    public final Function2<RendererViewHolder, Integer, Boolean>
    getItemLongClickListener() { return (Function2<RendererViewHolder, Integer, Boolean>) this.itemLongClickListener;  }

    public kotlin.jvm.functions.Function3<RendererViewHolder, Integer, MotionEvent, Boolean> getItemTouchListener() { return (kotlin.jvm.functions.Function3<RendererViewHolder, Integer, MotionEvent, Boolean>) this.itemTouchListener; }

    public final ArrayList<MovableListAdapter> getSectionAdapters() {
        // Returns a copy, so callers can change the list without touching the grid's sections.
        return new ArrayList<MovableListAdapter>((ArrayList) adapter.adapters);
    }

    public final String getState() { return this.state; }

    public final CompositeAdapter<RendererViewHolder> getCompositeAdapter() { return adapter; }

    /**
     * Appends the section and gives it the current filter and listeners. It then installs a copy
     * sorted by AdapterComparator, so the section's final place depends on the comparator rather
     * than on when it was added.
     */
    public final void addSectionAdapter(MovableListAdapter sectionAdapter) {
        adapter.adapters.add(sectionAdapter);

        sectionAdapter.setFilter(state);
        sectionAdapter.setClickListener(this.itemClickListener);
        sectionAdapter.setFocusChangeListener(this.itemFocusChangeListener);
        sectionAdapter.setLongClickListener(this.itemLongClickListener);
        sectionAdapter.setTouchListener(getItemTouchListener());

        ArrayList<RecyclerView.Adapter<RendererViewHolder>> adapters = adapter.adapters;

        adapter.setAdapters(new ArrayList<>(kotlin.collections.CollectionsKt.sortedWith(adapters, new AdapterComparator<>())));
    }

    /**
     * Linear search that returns the first section whose key equals uuid, or null. Sections that
     * are not MovableListAdapter count as key null, so with a null uuid, reaching one of them
     * first ends the search with null.
     */
    public final MovableListAdapter findSectionAdapter(String uuid) {
        for (RecyclerView.Adapter<?> sectionItem : adapter.adapters) {
            MovableListAdapter listAdapter;
            if ((Object) sectionItem instanceof MovableListAdapter) {
                listAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                listAdapter = null;
            }

            if (Intrinsics.areEqual(listAdapter == null ? null : listAdapter.key, uuid)) {
                if ((Object) sectionItem instanceof MovableListAdapter) return (MovableListAdapter) (Object) sectionItem;

                break;
            }
        }

        return null;
    }

    /**
     * Matches are collected first and removed in a second loop, because removing from
     * adapter.adapters while iterating over it would throw ConcurrentModificationException. Every
     * section with the key is removed, not just the first.
     */
    public final void removeSectionAdapters(String uuid) {
        Iterable sections = adapter.adapters;
        ArrayList removables = new ArrayList<RecyclerView.Adapter<RendererViewHolder>>();
        for (Object sectionItem : sections) {
            if (Intrinsics.areEqual(((sectionItem instanceof MovableListAdapter) ? (MovableListAdapter) sectionItem : null) == null
                    ? null : ((MovableListAdapter) ((sectionItem instanceof MovableListAdapter) ? sectionItem : null)).key, uuid)) {
                removables.add((RecyclerView.Adapter) sectionItem);
            }
        }
        for (Object sectionItem : (ArrayList<Object>) removables) {
            RecyclerView.Adapter sectionAdapter = (RecyclerView.Adapter) sectionItem;
            MovableListAdapter listAdapter = (sectionItem instanceof MovableListAdapter) ? (MovableListAdapter) sectionItem : null;
            // Clearing the listeners and filter stops a removed section from calling back into
            // this grid.
            if (listAdapter != null) {
                listAdapter.setClickListener(null);
                listAdapter.setFocusChangeListener(null);
                listAdapter.setLongClickListener(null);
                listAdapter.setTouchListener(null);
                listAdapter.setFilter(null);
            }

            // Each removal detaches the section from the composite's RecyclerView when one is set
            // and notifies a full data change. It then unregisters the observer stored for the
            // section in observers and drops it from the map.
            RecyclerView recyclerView = adapter.recyclerView;
            if (recyclerView != null) {
                sectionAdapter.onDetachedFromRecyclerView(recyclerView);
            }
            adapter.adapters.remove(sectionAdapter);
            adapter.notifyDataSetChanged();
            HashMap observers = adapter.observers;
            RecyclerView.AdapterDataObserver observer = (RecyclerView.AdapterDataObserver) observers.get(sectionAdapter);
            if (observer != null) {
                sectionAdapter.unregisterAdapterDataObserver(observer);
            }
            observers.remove(sectionAdapter);
        }
    }

    /**
     * Scrolls to the first item of the section with this key; that item's global position is the
     * section's offset in the composite. Returns quietly for a null uuid, an unknown key or
     * suppressed layout, and logs when no layout manager is set. The cast needs this grid to be a
     * SectionalGridView.
     */
    public final void smoothScrollToSection(String uuid) {
        if (uuid == null) return;

        MovableListAdapter sectionAdapter = findSectionAdapter(uuid);

        if (sectionAdapter == null) return;

        int position = adapter.getAdapterOffset(sectionAdapter);
        if (isLayoutSuppressed()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        layoutManager.smoothScrollToPosition((SectionalGridView) this, null, position);
    }

    /**
     * Unlike addSectionAdapter, this keeps the given order as it is; each section first receives
     * the current filter and listeners.
     */
    public final void setAdapters(ArrayList<MovableListAdapter> adaptersList) {
        for (MovableListAdapter sectionAdapter : adaptersList) {
            sectionAdapter.setFilter(state);
            sectionAdapter.setClickListener(this.itemClickListener);
            sectionAdapter.setFocusChangeListener(this.itemFocusChangeListener);
            sectionAdapter.setLongClickListener(this.itemLongClickListener);
            sectionAdapter.setTouchListener(getItemTouchListener());
        }

        adapter.setAdapters((ArrayList<RecyclerView.Adapter<RendererViewHolder>>) (ArrayList) adaptersList);
    }

    /**
     * Pushes the listener to every current MovableListAdapter section, skipping other adapters,
     * then caches it for sections added later; the other listener setters and setState follow the
     * same pattern.
     */
    public final void setItemClickListener(Function2<? super RendererViewHolder, ? super Integer, Unit> listener) {
        for (RecyclerView.Adapter<RendererViewHolder> sectionItem : adapter.adapters) {
            ListenerAdapter listenAdapter;

            if ((Object) sectionItem instanceof MovableListAdapter) {
                listenAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                listenAdapter = null;
            }

            if (listenAdapter == null) continue;

            listenAdapter.setClickListener(listener);
        }

        itemClickListener = listener;
    }

    public final void setItemFocusChangeListener(kotlin.jvm.functions.Function3<? super RendererViewHolder, ? super Integer,
            ? super Boolean, Unit> listener) {
        for (RecyclerView.Adapter<RendererViewHolder> sectionItem : adapter.adapters) {
            ListenerAdapter listenAdapter;

            if ((Object) sectionItem instanceof MovableListAdapter) {
                listenAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                listenAdapter = null;
            }

            if (listenAdapter == null) continue;

            listenAdapter.setFocusChangeListener(listener);
        }
        itemFocusChangeListener = listener;
    }

    public final void setItemLongClickListener(Function2<? super RendererViewHolder, ? super Integer,
            Boolean> listener) {
        for (RecyclerView.Adapter<RendererViewHolder> sectionItem : adapter.adapters) {
            ListenerAdapter listenAdapter;

            if ((Object) sectionItem instanceof MovableListAdapter) {
                listenAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                listenAdapter = null;
            }

            if (listenAdapter == null) continue;

            listenAdapter.setLongClickListener(listener);
        }
        itemLongClickListener = listener;
    }

    public void setItemTouchListener(kotlin.jvm.functions.Function3<? super RendererViewHolder, ? super Integer,
            ? super MotionEvent, Boolean> listener) {
        for (RecyclerView.Adapter<RendererViewHolder> sectionItem : adapter.adapters) {
            ListenerAdapter listenAdapter;

            if ((Object) sectionItem instanceof MovableListAdapter) {
                listenAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                listenAdapter = null;
            }

            if (listenAdapter == null) continue;

            listenAdapter.setTouchListener(listener);
        }
        itemTouchListener = listener;
    }

    /**
     * The new filter reaches the current sections first; state is updated afterwards and is given
     * to sections added later.
     */
    public final void setState(String value) {
        for (RecyclerView.Adapter<RendererViewHolder> sectionItem : adapter.adapters) {
            RendererAdapter rendererAdapter;

            if ((Object) sectionItem instanceof MovableListAdapter) {
                rendererAdapter = (MovableListAdapter) (Object) sectionItem;
            } else {
                rendererAdapter = null;
            }

            if (rendererAdapter == null) continue;

            rendererAdapter.setFilter(value);
        }
        state = value;
    }
}
