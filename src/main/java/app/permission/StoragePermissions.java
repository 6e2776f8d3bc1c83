package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.b0_2;

import app.invisible.ActivityResultFragment;
import app.invisible.PermissionRequestFragment;

public final class StoragePermissions {
    /**
     * True on API 22 and below, when both storage permission checks return 0, or on API 30 and
     * above with all-files access.
     */
    public static final boolean hasStoragePermission(androidx.fragment.app.p_2 activity) {
        o7.j_2.e(activity, "<this>");
        app.launcher2.Logger2.logDebug("Check permissions to access to storage");
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 23 these permissions are granted at install time, so there is nothing to
        // check.
        if (sdkInt <= 22) {
            return true;
        }
        int readState = s.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writeState = s.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (readState != 0 || writeState != 0) {
            // Android 11+ grants broad storage access through the "all files access" setting
            return sdkInt >= 30 && Environment.isExternalStorageManager();
        }
        return true;
    }

    /**
     * Opens intent through a headless fragment, and onResult receives the result code and data. If
     * no activity resolves the intent, only onError is called, and a null onError means nothing is
     * reported.
     */
    public static final void launchIntentForResult(androidx.fragment.app.p_2 activity, Intent intent, n7.p_2<? super Integer, ? super Intent, g7.g_2> onResult, n7.l_2<? super Exception, g7.g_2> onError) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // A headless fragment receives the activity result
            ActivityResultFragment resultFragment = new ActivityResultFragment();
            b0_2 fragmentManager = activity.z();
            fragmentManager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(0, resultFragment, "invisible", 1);
            transaction.k();
            resultFragment.callback = onResult;
            resultFragment.launcher.a(intent);
            return;
        }
        if (onError != null) {
            onError.c(new Exception("Cannot resolve activity for the intent: " + intent.getAction()));
        }
    }

    /**
     * Requests read and write storage access, and callback receives the resulting state. On API 22
     * and below it reports true at once, without a request.
     */
    public static final void requestStoragePermission(final androidx.fragment.app.p_2 activity, final n7.l_2<? super Boolean, g7.g_2> callback) {
        o7.j_2.e(activity, "<this>");
        app.launcher2.Logger2.logDebug("Request permissions to access to storage");
        if (Build.VERSION.SDK_INT <= 22) {
            callback.c(Boolean.TRUE);
            return;
        }
        final class RequestResult extends o7.k_2 implements n7.l_2 {
            public RequestResult() {
                super(1);
            }

            @Override
            public final Object c(Object obj) {
                // Even when the request succeeded, the answer comes from a fresh
                // hasStoragePermission check, not from the grant map.
                if (((Boolean) obj).booleanValue()) {
                    callback.c(Boolean.valueOf(StoragePermissions.hasStoragePermission(activity)));
                } else {
                    n7.l_2<? super Boolean, g7.g_2> resultCallback = callback;
                    androidx.fragment.app.p_2 hostActivity = activity;
                    BooleanCallback booleanCallback = new BooleanCallback(resultCallback);
                    // From API 30 this opens the all-files-access settings page for this package.
                    // The result and any launch error both re-check the permission.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + hostActivity.getPackageName()));
                        StoragePermissions.launchIntentForResult(hostActivity, intent, new ActivityResultHandler(hostActivity, booleanCallback), new ManageStorageErrorHandler(hostActivity, booleanCallback));
                    }
                    booleanCallback.c(Boolean.FALSE);
                }
                return g7.g_2.a;
            }
        }
        RequestResult requestResult = new RequestResult();
        // Both permissions are requested together. StoragePermissionCallback passes true only when
        // no entry was denied.
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        StoragePermissionCallback storagePermissionCallback = new StoragePermissionCallback(requestResult);
        PermissionRequestFragment requestFragment = new PermissionRequestFragment();
        b0_2 fragmentManager = activity.z();
        fragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.d(0, requestFragment, "invisible", 1);
        transaction.k();
        requestFragment.callback = storagePermissionCallback;
        requestFragment.launcher.a(permissions);
    }
}
