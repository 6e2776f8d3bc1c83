package app.permission;

import android.content.Intent;

import n7.p_2;

/**
 * The result code and data are ignored. The outcome of the settings screen is taken from a fresh
 * hasStoragePermission check on the activity.
 */
public final class ActivityResultHandler extends o7.k_2 implements p_2 {
    public final n7.l_2<Boolean, g7.g_2> callback;
    public final androidx.fragment.app.p_2 fragment;

    public ActivityResultHandler(androidx.fragment.app.p_2 activity, BooleanCallback booleanCallback) {
        super(2);
        this.callback = booleanCallback;
        this.fragment = activity;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        ((Number) obj).intValue();
        Intent intent = (Intent) obj2;
        Boolean bool = StoragePermissions.hasStoragePermission(this.fragment);
        this.callback.c(bool);
        return g7.g_2.a;
    }
}
