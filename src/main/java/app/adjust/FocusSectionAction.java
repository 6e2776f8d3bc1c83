/*
 * Handles the list from DefaultState's visible-section query. It finds the first section whose
 * type is 2 and focuses the view holder found for that section's id at position 0. It then runs
 * the focus animation if the state still has an animator.
 */
package app.adjust;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FocusAnimator;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.Section;

public final class FocusSectionAction extends Lambda implements Function1 {
    public final DefaultState defaultState;

    public FocusSectionAction(DefaultState defaultState) {
        super(1);
        this.defaultState = defaultState;
    }

    @Override
    public final Object invoke(Object obj) {
        Object found;
        Iterable<Section> iterable = (List) obj;
        // A null list throws here, before the search.
        Intrinsics.checkNotNullExpressionValue(iterable, "list");
        Iterator it = iterable.iterator();
        // First section of type 2
        while (true) {
            if (!it.hasNext()) {
                // With no type-2 section, found stays null and nothing is focused.
                found = null;
                break;
            }
            found = it.next();
            if (((Section) found).type == 2) {
                break;
            }
        }
        Section section = (Section) found;
        if (section != null) {
            DefaultState defaultState = this.defaultState;
            // Uses the same key-and-position lookup that FocusItemAction does with a tile name,
            // here with the section id and position 0.
            RecyclerView.ViewHolder viewHolder = defaultState.getSectionalGridFragment().getRecyclerView().findViewHolder(section.getId(), 0);
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                if (view != null) {
                    view.requestFocus();
                }
            }
            // The same two-step request as in FocusItemAction: a plain request, then one that also
            // works in touch mode.
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                if (view != null) {
                    view.requestFocusFromTouch();
                }
            }
            if (defaultState.focusHelper != null) {
                // Passes null to animateFocus when no holder matched.
                FocusAnimator.animateFocus(viewHolder != null ? viewHolder.itemView : null, true);
            }
        }
        return Unit.INSTANCE;
    }
}
