/*
 * Runs the launcher's start-up update check against a local UpdateServer. The test writes a
 * package file, starts the server with a JSON reply offering version code 9999, stores the
 * server's address in the update checker's preferences and starts LauncherActivity with the HOME
 * intent. It then clicks the offered dialog's download button and checks the request's query, the
 * saved cache file and the installer intent. The two polling loops idle the main looper and also
 * sleep, because the server answers over a real socket outside the looper's control. The server
 * field is shared with tearDown, which stops it.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import devserver.UpdateServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import toothpick.Toothpick;

/**
 * J62: the start's update check. Once the loading is ready, LauncherActivity asks the update host
 * named by the "update-server" setting (here a server on 127.0.0.1) and offers the newer version;
 * its download button fetches the package into the cache and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Stays null if the test fails before the server starts; tearDown checks for that.
     */
    private UpdateServer server;

    /**
     * Stops the server so its port is freed, then resets the scopes and the static database for
     * the next test.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void startOffersTheNewerVersionFromTheConfiguredServerAndInstallsItsDownload() throws Exception {
        // The served package is just these bytes in the app's files directory; only a
        // byte-for-byte match of the download is checked.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nachtlicht.apk");
        byte[] served = "a package of the newer version".getBytes("UTF-8");
        Files.write(apk.toPath(), served);
        // Port 0 lets the system pick a free port, which baseUrl reports. The reply lambda gets
        // the package URL and embeds it as packageUrl, so the download goes back to the same
        // server.
        server = UpdateServer.start(0, apk, url -> "{\"appName\":\"Launcher\",\"appDescription\":\"Fixes\",\"packageName\":\"com.launcher.thangmath\","
                + "\"versionCode\":9999,\"versionName\":\"9.9.9\",\"forceUpdate\":false,\"packageUrl\":\"" + url + "\"}");
        // A device has an id; the check sends it along.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
        // The server address must be in place before the activity starts, since the check runs
        // during start-up.
        RuntimeEnvironment.getApplication().getSharedPreferences("atv-update-checker", 0).edit()
                .putString(UpdateChecker.UPDATE_SERVER_KEY, server.baseUrl()).commit();

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup takes the activity through create, start and resume, and the update check starts
        // from there.
        Robolectric.buildActivity(LauncherActivity.class, home).setup();
        AlertDialog dialog = null;
        // Up to 100 rounds of 50 ms, about five seconds, wait for the dialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("the update dialog is offered", dialog);
        assertTrue(dialog.isShowing());
        // The test expects the title to be built from appName and versionName: "Launcher" plus
        // "9.9.9".
        assertEquals("Launcher 9.9.9 is available", shadowOf(dialog).getTitle().toString());
        // The reply's appDescription is shown as the dialog message.
        assertEquals("Fixes", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button starts the download.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = null;
        // The same five-second loop waits for the installer activity to be started.
        for (int i = 0; i < 100 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the installer is asked", install);
        // The device id set above is sent as the only query parameter of the first package
        // request.
        assertEquals("deviceId=0123abcd", server.packageRequests().get(0).getQuery());
        // The test expects the cache file to be named packageName_versionName-versionCode.apk from
        // the reply's fields.
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "com.launcher.thangmath_9.9.9-9999.apk");
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI on an authority named after the package, with the cache
        // path, instead of a file path.
        assertEquals("content://com.launcher.thangmath/cache/" + saved.getName(), install.getData().toString());
    }
}
