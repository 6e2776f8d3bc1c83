package folderdialog;

import app.folder.menu.RuntimeMarker;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import toothpick.Scope;
import toothpick.Toothpick;

import launcher.model.Tile;

import ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine;

@RuntimeMarker
public final class FolderDialogScreen extends StateMachine {
    public Tile item;

    @Override
    public final Scope getFactory() {
        return Toothpick.openScope(FolderDialogFragment.class);
    }

    /**
     * The tile the move state works on: the same one the default state remembers as the current
     * item, so "Move" in the item menu moves the tile the menu was opened for.
     */
    public final Tile getSelectedSection() {
        return item;
    }

    public final void setSelectedSection(Tile tile) {
        item = tile;
    }

    /** Changes to the state registered under stateId (see transitionTo). */
    public final void setState(String stateId, boolean unique) {
        transitionTo(stateId, unique);
    }

    /** Back to browsing: the default state. */
    public final void stateBrowse() {
        transitionTo("state-default", false);
    }
}
