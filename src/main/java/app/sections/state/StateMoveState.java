/*
 * Implements the "state-move" state of the section dialog. Entering it saves the list's descendant
 * focusability, blocks item focus and installs a KeyEventHandler that moves the focused section.
 * Leaving it restores the saved focusability and removes the handler. onEnter must run before
 * onExit for the restored value to be the list's own.
 */
package app.sections.state;

import app.state.State;
import app.diff.ManageSectionsDialog;
import app.database.launcher.TileStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Move state
 */
public final class StateMoveState implements State {
    public int savedFocusability;
    public ManageSectionsDialog fragment;
    public TileStore sectionStore;
    public FocusedStateMachine stateMachine;

    public StateMoveState() {
        // Fallback value that onExit restores if it runs without a preceding onEnter.
        savedFocusability = 0x20000;
    }

    @Override
    public String getId() {
        return "state-move";
    }

    @Override
    public void onEnter() {
        savedFocusability = getFragment().getRecyclerView().getDescendantFocusability();
        // Block focus on the list items while an item is being moved
        getFragment().getRecyclerView().setDescendantFocusability(393216);
        // Drops the current focus so no item keeps it while a section is moving.
        getFragment().getRecyclerView().clearFocus();
        getFragment().keyHandler = new KeyEventHandler(this);
    }

    public ManageSectionsDialog getFragment() {
        ManageSectionsDialog res = fragment;
        if (res != null) {
            return res;
        }
        // Throws when the dialog was never injected instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    @Override
    public void onExit() {
        getFragment().getRecyclerView().setDescendantFocusability(savedFocusability);
        getFragment().keyHandler = null;
    }
}
