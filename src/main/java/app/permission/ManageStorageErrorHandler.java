/*
 * Error callback for launchIntentForResult when no activity can handle the all-files-access
 * settings intent: the exception is ignored and the callback receives the current storage
 * permission state.
 */
package app.permission;

public final class ManageStorageErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    public final androidx.fragment.app.FragmentActivity fragment;

    public ManageStorageErrorHandler(androidx.fragment.app.FragmentActivity activity, BooleanCallback booleanCallback) {
        super(1);
        this.callback = booleanCallback;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception exc = (Exception) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
        // Because it re-checks, access granted by other means still reports true.
        Boolean valueOf = Boolean.valueOf(StoragePermissions.hasStoragePermission(this.fragment));
        this.callback.invoke(valueOf);
        return kotlin.Unit.INSTANCE;
    }
}
