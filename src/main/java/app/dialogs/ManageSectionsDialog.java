/*
 * Confirmation dialog whose confirm click runs DispatchClickListener action 1. That action works
 * on the section field through the injected store, then runs a TaskRunnable on the main thread.
 */
package app.dialogs;

import android.content.Context;

import app.database.launcher.TileStore;
import launcher.model.Section;
import ca.pelrafen.atvlauncher.LauncherApplication;
import app.dialog2.ConfirmationDialog;
import toothpick.Toothpick;

public final class ManageSectionsDialog extends ConfirmationDialog {
    /**
     * The caller must set this before the confirm click; while it is null, confirming does
     * nothing.
     */
    public Section section;
    public TileStore sectionStore;
    public final DispatchClickListener applyClickListener;

    public ManageSectionsDialog(Context activity) {
        super(activity, 0);

        applyClickListener = new DispatchClickListener(this, 1, activity);

        Toothpick.inject(this, Toothpick.openScope(LauncherApplication.class));

        // clickListener is inherited from ConfirmationDialog. It is assigned after injection, so
        // sectionStore is ready when confirm is clicked.
        clickListener = applyClickListener;
    }
}
