/*
 * Result callback for the all-files-access settings screen launched by StoragePermissions: it
 * reports to the callback whether storage access is now held.
 */
package app.permission;

import android.content.Intent;

import kotlin.jvm.functions.Function2;

public final class ActivityResultHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    public final androidx.fragment.app.FragmentActivity fragment;

    public ActivityResultHandler(androidx.fragment.app.FragmentActivity activity, BooleanCallback booleanCallback) {
        super(2);
        this.callback = booleanCallback;
        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        Intent intent = (Intent) obj2;
        // The result code and returned intent play no part; the answer comes only from re-checking
        // permissions.
        Boolean bool = StoragePermissions.hasStoragePermission(this.fragment);
        this.callback.invoke(bool);
        return kotlin.Unit.INSTANCE;
    }
}
