package folderdialog;

import app.folder.menu.RuntimeMarker;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import injection.DependencyInjector;
import injection.Resolver;

import launcher.model.Tile;

import state.StateMachine;

@RuntimeMarker
public final class FolderDialogScreen extends StateMachine {
    public Tile item;

    @Override
    public final Resolver getFactory() {
        return DependencyInjector.resolve(FolderDialogFragment.class, true);
    }
}
