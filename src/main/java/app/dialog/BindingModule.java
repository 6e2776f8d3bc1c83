package app.dialog;

import androidx.fragment.app.a0_2;

import app.binding.BindingRegistry;
import app.diff.ManageSectionsDialog;
import app.grid.LauncherGridFragment;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import launcher.model.Tile;

/**
 * Binding sets for injection scopes. Each constructor binds a type to the instance it is given.
 * ConfigDialogFragment uses the Tile form to bind its preview model.
 */
public final class BindingModule extends BindingRegistry {

    public BindingModule(final LauncherActivity activity) {

        this.bind(LauncherActivity.class).to(activity);

        this.bind(a0_2.class).to(activity.z());
    }

    public BindingModule(final FolderDialogFragment dialog) {

        this.bind(FolderDialogFragment.class).to(dialog);
    }

    public BindingModule(final ManageSectionsDialog manageDialog) {

        this.bind(ManageSectionsDialog.class).to(manageDialog);
    }

    public BindingModule(final LauncherGridFragment gridFragment) {

        this.bind(LauncherGridFragment.class).to(gridFragment);
    }

    public BindingModule(final Tile config) {

        this.bind(Tile.class).to(config);
    }

}
