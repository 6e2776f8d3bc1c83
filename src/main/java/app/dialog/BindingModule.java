/*
 * Toothpick module in which each constructor binds one type to the instance it is given, so a
 * scope that installs it hands out that same object. The activity constructor also binds
 * FragmentManager to the activity's support fragment manager.
 */
package app.dialog;

import androidx.fragment.app.FragmentManager;

import toothpick.config.Module;
import app.diff.ManageSectionsDialog;
import app.grid.LauncherGridFragment;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import launcher.model.Tile;

public final class BindingModule extends Module {

    public BindingModule(final LauncherActivity activity) {

        this.bind(LauncherActivity.class).toInstance(activity);

        this.bind(FragmentManager.class).toInstance(activity.getSupportFragmentManager());
    }

    public BindingModule(final FolderDialogFragment dialog) {

        this.bind(FolderDialogFragment.class).toInstance(dialog);
    }

    public BindingModule(final ManageSectionsDialog manageDialog) {

        this.bind(ManageSectionsDialog.class).toInstance(manageDialog);
    }

    public BindingModule(final LauncherGridFragment gridFragment) {

        this.bind(LauncherGridFragment.class).toInstance(gridFragment);
    }

    /**
     * ConfigDialogFragment.onAttach installs this module with its preview copy, so anything in
     * that scope that resolves Tile receives the copy and not the stored model.
     */
    public BindingModule(final Tile config) {

        this.bind(Tile.class).toInstance(config);
    }

}
