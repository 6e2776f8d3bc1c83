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

    /** The state classes by id; the dialog puts its two states here. */
    public final java.util.Map<String, Class<?>> getStates() {
        return getMStateClasses();
    }

    /** Every state as it is bound, in order. */
    public final io.reactivex.Observable<app.state.State> getStateHistory() {
        return getStateChanges();
    }

    @Override
    public final Scope getFactory() {
        return Toothpick.openScope(ManageSectionsDialog.class);
    }
}
