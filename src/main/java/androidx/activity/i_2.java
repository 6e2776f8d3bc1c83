package androidx.activity;

import app.adjust.DefaultState;
import app.dialog2.AppSelectDialog;
import app.launcher2.Logger2;
import app.update.UpdateChecker;

import ca.pelrafen.atvlauncher.screens.license.LicenseActivity;
import ca.pelrafen.atvlauncher.widget.StatusBar.ClockView;

/**
 * The app's posted Runnables of one capture, told apart by kind (the numbers their callers use).
 */
public final class i_2 implements Runnable {

    public final int kind;

    public final Object capture;

    public i_2(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                // Posted by DefaultState.onEnter once the grid has its listeners: load the sections.
                ((DefaultState) capture).loadSections();
                return;
            case 11:
                // The licence check allowed the app: this screen closes while the app restarts.
                ((LicenseActivity) capture).finish();
                return;
            case 12:
                // The update answer is not newer than the installed version: nothing to offer.
                Logger2.log("No newer version to install for " + ((UpdateChecker) capture).context.getPackageName());
                return;
            case 14:
                // Posted after the clock is attached: show the current time.
                ((ClockView) capture).updateTime();
                return;
            case 16:
                // Posted once the app list has its adapter: focus goes to the list.
                ((AppSelectDialog) capture).getRecyclerView().requestFocus();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
