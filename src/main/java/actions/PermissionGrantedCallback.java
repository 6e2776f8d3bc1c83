package actions;

import app.launcher2.Logger2;

import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pick-file screen's answer to the storage-permission request: once access is granted it
 * shows the folder it was started on. A refusal leaves the screen as it is; on API 30+ the
 * all-files-access page may still answer later through the same callback.
 */
public final class PermissionGrantedCallback implements Function1<Boolean, Unit> {
    public final PickFileActivity activity;

    public PermissionGrantedCallback(PickFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted != null && granted) {
            activity.showCurrentFolder();
        } else {
            Logger2.logDebug("Storage permission not granted");
        }
        return Unit.INSTANCE;
    }
}
