/*
 * Starts the launcher home under Robolectric and registers a fake installed package. It then sends
 * the package broadcasts through the running application and polls the Room DAO off the main
 * thread until the package's row appears. After that it waits for the home's card to show the
 * installed label, and after a replacement the new label. Toothpick and the database singleton are
 * reset after each test so the next one builds fresh instances.
 */
package app.rentevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.database.launcher.LauncherDaoImpl;
import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import launcher.model.AppTile;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toothpick.Toothpick;

/**
 * J05: a PACKAGE_ADDED broadcast goes through the app's receiver chain into the applications table;
 * after PACKAGE_REPLACED of an update with a new label, the app's card on the home shows that label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class, qualifiers = LauncherTestHome.FULL_HD_SCREEN)
public class PackageChangeHandlerTest {

    private static final String PACKAGE = "com.example.game";

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void packageAddedReachesTheTableAndReplacedRedrawsTheCard() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        Application app = RuntimeEnvironment.getApplication();
        LauncherTestHome.installApp(PACKAGE, "Mango Maps");

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        // Idling the main looper delivers the broadcast to its receivers before polling starts.
        shadowOf(Looper.getMainLooper()).idle();

        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(app).getSectionDao();
        // Polls for up to 10 seconds, capping each read at 5 seconds and sleeping 100 ms after
        // each miss. A row counts only when both its package name and its class name match.
        long deadline = System.currentTimeMillis() + 10_000;
        boolean found = false;
        while (!found && System.currentTimeMillis() < deadline) {
            // The DAO is read on a separate thread, as Room requires for queries.
            List<AppTile> apps = Executors.newSingleThreadExecutor().submit(dao::getAllApplications).get(5, TimeUnit.SECONDS);
            for (AppTile tile : apps) {
                found |= PACKAGE.equals(tile.packageName) && "com.example.game.Main".equals(tile.className);
            }
            if (!found) {
                Thread.sleep(100);
            }
        }
        assertTrue("no applications row for " + PACKAGE, found);
        LauncherTestHome.waitFor("the card reads Mango Maps", () -> LauncherTestHome.findText(card(home), "Mango Maps") != null);

        // The update: a new version, labelled "Mango Maps Pro".
        LauncherTestHome.installApp(PACKAGE, "Mango Maps Pro");
        // The version name changes to 2.0 together with the label, so the replaced package reads
        // as a newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PACKAGE).versionName = "2.0";
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + PACKAGE)));
        // The grid tile is awaited first and then the card, whose view is looked up again on every
        // check.
        LauncherTestHome.waitFor("the grid holds Mango Maps Pro", () -> home.tile("Mango Maps Pro") != null);
        LauncherTestHome.waitFor("the card reads Mango Maps Pro", () -> LauncherTestHome.findText(card(home), "Mango Maps Pro") != null);
    }

    private static android.view.View card(LauncherTestHome home) {
        // Finds the home's view for the app tile with this package, whatever label it shows.
        return home.tileView(tile -> tile instanceof AppTile && PACKAGE.equals(((AppTile) tile).packageName));
    }
}
