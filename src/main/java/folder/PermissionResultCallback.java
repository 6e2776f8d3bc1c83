/*
 * Continues FolderFragment after the storage permission request: a grant lists the items, and a
 * denial logs it and leaves the page through navigateBack.
 */
package folder;

import app.launcher2.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultCallback extends Lambda implements Function1 {
    public final FolderFragment fragment;

    public PermissionResultCallback(FolderFragment fm) {
        super(1);
        this.fragment = fm;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing assumes the result is a non-null Boolean; a null would throw here.
        boolean isGranted = (Boolean) obj;

        Logger2.logDebug("Storage access permissions granted: " + isGranted);
        FolderFragment f = fragment;
        if (isGranted) {
            f.loadItems();
        } else {
            Logger2.logDebug("PERMISSION_DENIED");
            f.navigateBack();
        }

        return Unit.INSTANCE;
    }
}
