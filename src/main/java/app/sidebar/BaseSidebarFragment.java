package app.sidebar;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.renderer.ItemNode;
import app.sidebar2.SidebarMenuFragment;
import actions.ActionRenderer;
import app.button.ButtonItemDelegate;
import app.diff.ItemDiffCallback;
import app.info.InfoItemDelegate;
import app.recycler.RecyclerFragment;
import app.renderer.RendererAdapter;
import app.text.TextItemDelegate;
import switches.SwitchRenderer;

import ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown.SidebarDropdownAdapter;
import ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar.SidebarSeekBarItemDelegate;

public abstract class BaseSidebarFragment extends RecyclerFragment<RendererAdapter> {

    /** Background loads that fill this page's view; cancelled when the view goes. */
    private final CompositeDisposable viewLoads = new CompositeDisposable();

    /** Keeps a load that fills this page's view, so that onDestroyView cancels it. */
    protected final void keepUntilViewDestroyed(Disposable load) {
        viewLoads.add(load);
    }

    @Override
    public void onDestroyView() {
        viewLoads.clear();
        super.onDestroyView();
    }

    @Override
    public final RendererAdapter createAdapter() {
        RendererAdapter adapter = new RendererAdapter();
        adapter.diffEnabled = true;
        // Mode 1 compares items as NamedItems by name, so every item given to this adapter must be
        // a NamedItem.
        adapter.differ = new ItemDiffCallback(1);
        adapter.diffEnabled = true;
        // Each delegate gets P() or its application context.
        adapter.registerRenderer(new SwitchRenderer(P()));
        adapter.registerRenderer(new SidebarSeekBarItemDelegate(P()));
        adapter.registerRenderer(new ActionRenderer(P()));
        adapter.registerRenderer(new ButtonItemDelegate(P()));
        adapter.registerRenderer(new SidebarDropdownAdapter(P().getApplicationContext()));
        adapter.registerRenderer(new TextItemDelegate(P().getApplicationContext()));
        adapter.registerRenderer(new InfoItemDelegate(P().getApplicationContext()));

        return adapter;
    }

    /**
     * Each subclass supplies its own layout.
     */
    public abstract int getLayoutResId();

    /**
     * Shows the title (getLayoutResId() is the title string of every sidebar page) in the sidebar
     * header, or in the dialog hosting this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        int titleRes = getLayoutResId();
        if (titleRes == 0) {
            return;
        }
        String title = getString(titleRes);
        FragmentActivity activity = getActivity();
        Fragment parent = getParentFragment();
        if (parent instanceof SidebarMenuFragment) {
            ((SidebarMenuFragment) parent).setTitle(title);
        } else if (activity instanceof SidebarActivity && ((SidebarActivity) activity).titleSwitcher != null) {
            SidebarActivity sidebar = (SidebarActivity) activity;
            if (!title.equals(sidebar.currentTitle)) {
                sidebar.currentTitle = title;
                sidebar.titleSwitcher.setText(title);
            }
        }
    }

    /**
     * Replaces the list with items and puts the focus on the row at focusPosition (when there is
     * such a row).
     */
    public void setItems(final int focusPosition, List<?> items) {
        ArrayList<ItemNode> nodes = new ArrayList<>();
        for (Object item : items) {
            nodes.add((ItemNode) item);
        }
        getAdapter().updateItems(nodes);
        final RecyclerView list = getRecyclerView();
        if (list == null || focusPosition < 0 || focusPosition >= items.size()) {
            return;
        }
        list.scrollToPosition(focusPosition);
        list.post(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(focusPosition);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /** Same as {@link #setItems(int, List)}. */
    public void addItems(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Same as {@link #setItems(int, List)}. */
    public void replaceItems(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Same as {@link #setItems(int, List)}. */
    public void showItems(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Same as {@link #setItems(int, List)}. */
    public void showColumnItems(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Same as {@link #setItems(int, List)}. */
    public void showMenu(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Same as {@link #setItems(int, List)}. */
    public void setMenuItems(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }

    /** Redraws the row of item after its fields changed. */
    public void updateItem(ItemNode item) {
        int index = getAdapter().getItems().indexOf(item);
        if (index >= 0) {
            getAdapter().notifyItemChanged(index);
        }
    }
}
