/*
 * Adds click, long-click, focus-change and touch callbacks on top of a renderer adapter. Each
 * callback is stored in a field and reaches item views on two paths. bind attaches listeners that
 * look up the current callback on every event and report the position passed to bind. Each setter
 * immediately rewires the holders in boundHolders with listeners that hold the new callback
 * directly. Item views that are themselves RecyclerViews get no listeners on either path, and
 * passing null to a setter detaches that listener from every bound view.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.listeners.DispatchClickListener;
import app.listeners.DispatchFocusListener;
import app.renderer.RendererAdapter;
import app.renderer.RendererViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ListenerAdapter extends RendererAdapter {
    /**
     * Null means no click handling; the bind-time listeners read it through getClickListener on
     * each click.
     */
    public Function2<? super RendererViewHolder, ? super Integer, Unit> clickListener;
    public Function3<? super RendererViewHolder, ? super Integer, ? super Boolean, Unit> focusChangeListener;
    public Function2<? super RendererViewHolder, ? super Integer, Boolean> longClickListener;
    public Function3<? super RendererViewHolder, ? super Integer, ? super android.view.MotionEvent, Boolean> touchListener;

    /**
     * Current click listener
     */
    public Function2<RendererViewHolder, Integer, Unit> getClickListener() {
        // Unchecked cast from the wildcard type, so listener classes can invoke it with concrete
        // argument types.
        return (Function2<RendererViewHolder, Integer, Unit>) this.clickListener;
    }

    /**
     * Sets a new click listener
     *
     * @param listener new bind caller
     */
    public void setClickListener(Function2<? super RendererViewHolder, ? super Integer, Unit> listener) {
        // Views bound while no callback was set carry no listener, so without this loop they would
        // stay unclickable until they are bound again.
        Iterator<RendererViewHolder> it = boundHolders.iterator();
        while (it.hasNext()) {
            RendererViewHolder holder = (RendererViewHolder) it.next();
            View view = holder.itemView;
            // Nested lists keep their own handling; only ordinary item views get listeners.
            if (!(view instanceof RecyclerView)) {
                View.OnClickListener clickListener;
                if (listener != null) {
                    clickListener = new DispatchClickListener(listener, 12, holder);
                } else {
                    clickListener = null;
                }
                view.setOnClickListener(clickListener);
            }
        }
        // Stored after the loop, so any bind from here on sees the new callback.
        this.clickListener = listener;
    }

    /**
     * Current focus change listener
     */
    public Function3<RendererViewHolder, Integer, Boolean, Unit> getFocusChangeListener() {
        return (Function3<RendererViewHolder, Integer, Boolean, Unit>) this.focusChangeListener;
    }

    /**
     * Sets a new focus change listener
     *
     * @param listener new bind caller
     */
    public void setFocusChangeListener(Function3<? super RendererViewHolder, ? super Integer, ? super Boolean, Unit> listener) {
        // Same rewiring as for clicks, so holders bound before a focus callback existed start
        // reporting focus changes.
        Iterator<RendererViewHolder> it = boundHolders.iterator();
        while (it.hasNext()) {
            RendererViewHolder holder = (RendererViewHolder) it.next();
            View view = holder.itemView;
            if (!(view instanceof RecyclerView)) {
                View.OnFocusChangeListener focusChangeListener;
                if (listener != null) {
                    focusChangeListener = new DispatchFocusListener(listener, 1, holder);
                } else {
                    focusChangeListener = null;
                }
                view.setOnFocusChangeListener(focusChangeListener);
            }
        }
        this.focusChangeListener = listener;
    }

    /**
     * Current long click listener
     */
    public Function2<RendererViewHolder, Integer, Boolean> getLongClickListener() {
        return (Function2<RendererViewHolder, Integer, Boolean>) this.longClickListener;
    }

    /**
     * Sets a new long click listener
     *
     * @param listener new bind caller
     */
    public void setLongClickListener(Function2<? super RendererViewHolder, ? super Integer, Boolean> listener) {
        // Long clicks use ItemLongClickListener, which reads the holder's position at event time
        // instead of a captured one.
        Iterator<RendererViewHolder> it = boundHolders.iterator();
        while (it.hasNext()) {
            RendererViewHolder holder = (RendererViewHolder) it.next();
            View view = holder.itemView;
            if (!(view instanceof RecyclerView)) {
                View.OnLongClickListener longClickListener;
                if (listener != null) {
                    longClickListener = new ItemLongClickListener(listener, holder);
                } else {
                    longClickListener = null;
                }
                view.setOnLongClickListener(longClickListener);
            }
        }
        this.longClickListener = listener;
    }

    /**
     * Current touch listener
     */
    public Function3<RendererViewHolder, Integer, android.view.MotionEvent, Boolean> getTouchListener() {
        return (Function3<RendererViewHolder, Integer, android.view.MotionEvent, Boolean>) this.touchListener;
    }

    /**
     * Sets a new touch listener
     *
     * @param listener new bind caller
     */
    public void setTouchListener(Function3<? super RendererViewHolder, ? super Integer, ? super android.view.MotionEvent, Boolean> listener) {
        // Touch rewiring follows the same pattern, with ItemTouchListener reading the position per
        // event.
        Iterator<RendererViewHolder> it = boundHolders.iterator();
        while (it.hasNext()) {
            RendererViewHolder holder = (RendererViewHolder) it.next();
            View view = holder.itemView;
            if (!(view instanceof RecyclerView)) {
                View.OnTouchListener touchListener;
                if (listener != null) {
                    touchListener = new ItemTouchListener(listener, holder);
                } else {
                    touchListener = null;
                }
                view.setOnTouchListener(touchListener);
            }
        }
        this.touchListener = listener;
    }

    @Override
    public final void bind(RendererViewHolder holder, int position) {
        // Lets the base adapter render the item first, then sets all four listeners, so a recycled
        // view never keeps listeners from its previous item.
        super.bind(holder, position);
        View view = holder.itemView;
        if (!(view instanceof RecyclerView)) {
            View.OnClickListener clickListener;
            // Attaches a listener only when a callback exists; null clears any listener left on a
            // recycled view.
            if (getClickListener() != null) {
                // The position is fixed here: an item bound at 3 keeps reporting 3 until it is
                // bound again.
                clickListener = new ItemClickListener(this, holder, position);
            } else {
                clickListener = null;
            }
            view.setOnClickListener(clickListener);
            View.OnLongClickListener longClickListener;
            if (getLongClickListener() != null) {
                longClickListener = new AdapterLongClickListener(this, holder, position);
            } else {
                longClickListener = null;
            }
            view.setOnLongClickListener(longClickListener);
            View.OnFocusChangeListener focusChangeListener;
            if (getFocusChangeListener() != null) {
                focusChangeListener = new ItemFocusListener(this, holder, position);
            } else {
                focusChangeListener = null;
            }
            view.setOnFocusChangeListener(focusChangeListener);
            View.OnTouchListener touchListener;
            if (getTouchListener() != null) {
                touchListener = new AdapterTouchListener(this, holder, position);
            } else {
                touchListener = null;
            }
            view.setOnTouchListener(touchListener);
        }
    }
}
