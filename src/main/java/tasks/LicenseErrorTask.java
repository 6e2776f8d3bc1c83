package tasks;

import app.launcher2.Logger2;

import ca.pelrafen.atvlauncher.screens.license.LicenseActivity;

import verification.VerificationError;

/**
 * Shows a failed licence check on the licence screen, on the main thread: the error's message and
 * code go to {@link LicenseActivity#showError}. Kind 0 is a refusal, kind 1 a check that could not
 * be done.
 */
public final class LicenseErrorTask implements Runnable {
    public final LicenseActivity activity;
    public final VerificationError error;
    public final int kind;

    public LicenseErrorTask(LicenseActivity activity, VerificationError error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger2.log((kind == 0 ? "Licence refused: " : "Licence check failed: ") + error);
        activity.showError(error.message, error.code);
    }
}
