package app.sidebar;

import app.action.ActionItemDelegate;
import app.button.ButtonItemDelegate;
import app.diff.ItemDiffCallback;
import app.info.InfoItemDelegate;
import app.recycler.RecyclerFragment;
import app.renderer.RendererAdapter;
import app.text.TextItemDelegate;
import app.toggle.SwitchItemDelegate;

import ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown.SidebarDropdownAdapter;
import ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar.SidebarSeekBarItemDelegate;

public abstract class BaseSidebarFragment extends RecyclerFragment<RendererAdapter> {

    @Override
    public final RendererAdapter createAdapter() {
        RendererAdapter adapter = new RendererAdapter();
        adapter.diffEnabled = true;
        // Mode 1 compares items as NamedItems by name, so every item given to this adapter must be
        // a NamedItem.
        adapter.differ = new ItemDiffCallback(1);
        adapter.diffEnabled = true;
        // Each delegate gets P() or its application context.
        adapter.registerRenderer(new SwitchItemDelegate(P()));
        adapter.registerRenderer(new SidebarSeekBarItemDelegate(P()));
        adapter.registerRenderer(new ActionItemDelegate(P()));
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
}
