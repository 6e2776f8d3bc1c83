package app.dialogs;

import androidx.fragment.app.p_2;

import app.database.launcher.TileStore;
import launcher.model.Section;
import ca.pelrafen.atvlauncher.LauncherApplication;
import app.dialog2.ConfirmationDialog;
import injection.DependencyInjector;

/**
 * Confirming runs action 1 on the section stored in the section field; with no section set,
 * confirming does nothing.
 */
public final class ManageSectionsDialog extends ConfirmationDialog {
    public Section section;
    public TileStore sectionStore;
    public final DispatchClickListener applyClickListener;

    public ManageSectionsDialog(p_2 activity) {
        super(activity, 0);

        applyClickListener = new DispatchClickListener(this, 1, activity);

        DependencyInjector.inject(this, DependencyInjector.get(LauncherApplication.class, true));

        // Replaces the base dialog's listener after injection, so confirming always goes through
        // applyClickListener.
        clickListener = applyClickListener;
    }
}
