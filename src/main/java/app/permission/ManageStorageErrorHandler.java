package app.permission;

/**
 * When the settings screen cannot be opened, this reports the current permission state instead of
 * the exception.
 */
public final class ManageStorageErrorHandler extends o7.k_2 implements n7.l_2 {
    public final n7.l_2<Boolean, g7.g_2> callback;
    public final androidx.fragment.app.p_2 fragment;

    public ManageStorageErrorHandler(androidx.fragment.app.p_2 activity, BooleanCallback booleanCallback) {
        super(1);
        this.callback = booleanCallback;
        this.fragment = activity;
    }

    @Override
    public final Object c(Object obj) {
        Exception exc = (Exception) obj;
        o7.j_2.e(exc, "it");
        Boolean valueOf = Boolean.valueOf(StoragePermissions.hasStoragePermission(this.fragment));
        this.callback.c(valueOf);
        return g7.g_2.a;
    }
}
