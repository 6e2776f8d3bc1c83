/*
 * Checks and requests external storage access for a FragmentActivity. requestStoragePermission
 * adds a headless PermissionRequestFragment that asks for read and write access together.
 * StoragePermissionCallback folds the answer into one Boolean, and RequestResult acts on it. A
 * grant is confirmed by hasStoragePermission, while a denial on API 30 and above opens the
 * all-files-access settings screen through launchIntentForResult, whose result and error handlers
 * both re-check hasStoragePermission; below API 30 a denial reports false. Below API 23 both entry
 * points answer true without asking.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.invisible.ActivityResultFragment;
import app.invisible.PermissionRequestFragment;

public final class StoragePermissions {
    public static final boolean hasStoragePermission(androidx.fragment.app.FragmentActivity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        app.launcher2.Logger2.logDebug("Check permissions to access to storage");
        int sdkInt = Build.VERSION.SDK_INT;
        // Runtime permissions start at API 23, so older releases are treated as granted.
        if (sdkInt <= 22) {
            return true;
        }
        int readState = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int writeState = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        // 0 is PackageManager.PERMISSION_GRANTED. If either permission is missing, API 30 and
        // above still count all-files access: read denied with isExternalStorageManager true gives
        // true, while on API 29 the same denial gives false.
        if (readState != 0 || writeState != 0) {
            // Android 11+ grants broad storage access through the "all files access" setting
            return sdkInt >= 30 && Environment.isExternalStorageManager();
        }
        return true;
    }

    public static final void launchIntentForResult(androidx.fragment.app.FragmentActivity activity, Intent intent, kotlin.jvm.functions.Function2<? super Integer, ? super Intent, kotlin.Unit> onResult, kotlin.jvm.functions.Function1<? super Exception, kotlin.Unit> onError) {
        // resolveActivity returns null when nothing can handle the intent; then onError, if given,
        // gets an exception naming the intent action, and onResult is never called.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // A headless fragment receives the activity result
            ActivityResultFragment resultFragment = new ActivityResultFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(resultFragment, "invisible");
            // commitNow attaches the fragment before this method goes on to set its callback and
            // launch.
            transaction.commitNow();
            // The callback is assigned before launch so the fragment already holds it when the
            // result arrives.
            resultFragment.callback = onResult;
            resultFragment.launcher.launch(intent);
            return;
        }
        if (onError != null) {
            onError.invoke(new Exception("Cannot resolve activity for the intent: " + intent.getAction()));
        }
    }

    public static final void requestStoragePermission(final androidx.fragment.app.FragmentActivity activity, final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        app.launcher2.Logger2.logDebug("Request permissions to access to storage");
        if (Build.VERSION.SDK_INT <= 22) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        // Local callback capturing activity and callback; it receives the combined Boolean from
        // StoragePermissionCallback.
        final class RequestResult extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public RequestResult() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                if (((Boolean) obj).booleanValue()) {
                    // Even after a grant, the answer comes from hasStoragePermission rather than
                    // passing true straight through.
                    callback.invoke(Boolean.valueOf(StoragePermissions.hasStoragePermission(activity)));
                } else {
                    kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> resultCallback = callback;
                    androidx.fragment.app.FragmentActivity hostActivity = activity;
                    BooleanCallback booleanCallback = new BooleanCallback(resultCallback);
                    // All-files access exists only from API 30, so older releases report the
                    // denial as false.
                    if (Build.VERSION.SDK_INT >= 30) {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + hostActivity.getPackageName()));
                        StoragePermissions.launchIntentForResult(hostActivity, intent, new ActivityResultHandler(hostActivity, booleanCallback), new ManageStorageErrorHandler(hostActivity, booleanCallback));
                    } else {
                        booleanCallback.invoke(Boolean.FALSE);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        RequestResult requestResult = new RequestResult();
        // Both permissions go in one request, so the callback sees one map holding both answers.
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        StoragePermissionCallback storagePermissionCallback = new StoragePermissionCallback(requestResult);
        PermissionRequestFragment requestFragment = new PermissionRequestFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(requestFragment, "invisible");
        transaction.commitNow();
        requestFragment.callback = storagePermissionCallback;
        requestFragment.launcher.launch(permissions);
    }
}
