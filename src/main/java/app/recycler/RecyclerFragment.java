/*
 * Base fragment that builds a full-size vertical RecyclerView in code and gives it an adapter that
 * the subclass creates on first request. The adapter field lasts as long as the fragment, while
 * the list field is set in onCreateView and cleared in onDestroyView, so a rebuilt view gets the
 * same adapter back.
 */
package app.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fragment showing one vertical list. Subclasses supply the adapter once; the adapter outlives
 * the view so the items survive a view rebuild.
 */
public abstract class RecyclerFragment<A extends RecyclerView.Adapter<?>> extends Fragment {
    private A adapter;
    private RecyclerView recyclerView;

    public abstract A createAdapter();

    public final A getAdapter() {
        // Only the first call creates the adapter; later calls, including ones after a view
        // rebuild, return that same instance.
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Short name of {@link #requireContext()} used by the subclasses. */
    public final Context P() {
        return requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // With no item animator, changes appear at once without add, remove or move animations.
        list.setItemAnimator(null);
        list.setAdapter(getAdapter());
        recyclerView = list;
        return list;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // Clearing the adapter makes RecyclerView call its onDetachedFromRecyclerView, so the
            // longer-lived adapter is no longer tied to the destroyed list.
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        super.onDestroyView();
    }
}
