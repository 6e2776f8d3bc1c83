/*
 * Callback given to StoragePermissions.requestStoragePermission. On a grant it runs the file
 * browser's loadFiles; on a refusal it posts PermissionDenied, which BackgroundConfigFragment
 * answers by going back one page.
 */
package app.tileconfig;

import app.bus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.launcher2.Logger2;

public final class PermissionResultHandler extends Lambda implements Function1 {
    public final FileBrowserFragment fragment;

    public PermissionResultHandler(FileBrowserFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a non-null Boolean, since it is unboxed straight into a primitive.
        boolean granted = (Boolean) obj;
        Logger2.logDebug("Storage access permissions granted: " + granted);
        FileBrowserFragment fragment = this.fragment;
        if (granted) {
            int classInit = FileBrowserFragment.placeholder;
            fragment.loadFiles();
        } else {
            Logger2.logDebug("PERMISSION_DENIED");
            EventBus rxBus = fragment.rxBus;
            Intrinsics.checkNotNull(rxBus);
            rxBus.post(new PermissionDenied());
        }
        // Returns Unit because Function1 callers expect a value.
        return Unit.INSTANCE;
    }
}
