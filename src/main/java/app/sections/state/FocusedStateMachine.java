package app.sections.state;

import app.diff.Marker;
import ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine;
import launcher.model.Section;
import toothpick.Scope;
import toothpick.Toothpick;

import app.diff.ManageSectionsDialog;

/**
 * A state of item movement
 */
@Marker
public final class FocusedStateMachine extends StateMachine {
    /**
     * Section that Up and Down move while in the move state. When null, those keys move nothing.
     */
    public Section focusedItem;

    public FocusedStateMachine() {
    }

    @Override
    public final Scope getFactory() {
        return Toothpick.openScope(ManageSectionsDialog.class);
    }
}
