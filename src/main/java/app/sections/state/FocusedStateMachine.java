package app.sections.state;

import app.diff.Marker;
import app.state.StateMachine;
import launcher.model.Section;
import app.inject.DependencyInjector;
import app.inject.Resolver;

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
    public final Resolver getFactory() {
        return DependencyInjector.get(ManageSectionsDialog.class, true);
    }
}
