/*
 * Calls StoragePermissions.requestStoragePermission on a plain FragmentActivity and plays back the
 * user's answers through Robolectric shadows, collecting what reaches the callback in a list. Each
 * test first sets up shared storage with all-files access refused in app ops, so the request goes
 * on to ask for the two storage permissions. The grant test answers both as granted and expects a
 * single true. The denial test registers a settings activity for the all-files-access intent and
 * answers denied, then checks that nothing is reported. It then returns a cancelled result and
 * expects a single false.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowActivity;

import toothpick.Toothpick;

/**
 * J53: the user's answer to the storage request reaches the caller's callback: a grant as true; on a
 * denial (API 30+) the all-files-access page is opened and nothing is reported until the user comes
 * back from it; coming back without access reports false once.
 */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionsTest {
    /**
     * These are the two permissions the request must ask for, in this order. The grant test also
     * uses them to grant access in the shadow application.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /**
     * A device with shared storage (the all-files-access check reads its first entry) on which the
     * launcher has no all-files access.
     */
    private static void storageWithoutAllFilesAccess() {
        ShadowEnvironment.addExternalDir("primary");
        Context app = RuntimeEnvironment.getApplication();
        // Setting MODE_ERRORED on the manage-external-storage operation, for this app's uid and
        // package, makes app ops report that the launcher has no all-files access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private static List<Boolean> request(FragmentActivity activity) {
        List<Boolean> results = new ArrayList<>();
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE. The list is returned empty and filled later, as answers arrive.
        StoragePermissions.requestStoragePermission(activity, granted -> {
            results.add(granted);
            return Unit.INSTANCE;
        });
        return results;
    }

    @Test
    public void grantedRequestReachesTheCallbackAsTrue() {
        storageWithoutAllFilesAccess();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> results = request(activity);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(STORAGE), List.of(asked.requestedPermissions));
        // The permissions are granted in the shadow application as well as in the result array.
        // Any later check of the permission state therefore agrees with the answer passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling the main looper runs whatever the result handling posted before the collected
        // answers are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), results);
    }

    @Test
    public void deniedRequestReachesTheCallbackAsFalse() {
        storageWithoutAllFilesAccess();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentName page = new ComponentName("com.android.settings", "com.android.settings.AllFilesAccess");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // This registers an activity that answers the all-files-access action with the default
        // category and the package scheme, so that intent resolves on this test device.
        pm.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        pm.addIntentFilterForActivity(page, filter);
        List<Boolean> results = request(activity);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no answer while the settings page is open", List.of(), results);

        // The settings page was started for a result. Its intent must carry the all-files-access
        // action and the launcher's own package URI.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", opened.getAction());
        assertEquals("package:" + activity.getPackageName(), opened.getDataString());
        // A cancelled result, with access still refused in app ops, stands for the user coming
        // back without granting access. The callback then receives false exactly once.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
    }
}
