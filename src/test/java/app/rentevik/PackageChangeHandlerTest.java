package app.rentevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.database.launcher.LauncherDaoImpl;
import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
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

/** J05: a PACKAGE_ADDED broadcast goes through the app's receiver chain into the applications table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class PackageChangeHandlerTest {

    private static final String PACKAGE = "com.example.game";

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void packageAddedReachesTheApplicationsTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installLaunchableApp(app);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        shadowOf(Looper.getMainLooper()).idle();

        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(app).getSectionDao();
        long deadline = System.currentTimeMillis() + 10_000;
        boolean found = false;
        while (!found && System.currentTimeMillis() < deadline) {
            List<AppTile> apps = Executors.newSingleThreadExecutor().submit(dao::getAllApplications).get(5, TimeUnit.SECONDS);
            for (AppTile tile : apps) {
                found |= PACKAGE.equals(tile.packageName) && "com.example.game.Main".equals(tile.className);
            }
            if (!found) {
                Thread.sleep(100);
            }
        }
        assertTrue("no applications row for " + PACKAGE, found);
    }

    private static void installLaunchableApp(Application app) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = PACKAGE;
        applicationInfo.name = "Game";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = PACKAGE;
        activityInfo.name = "com.example.game.Main";
        activityInfo.applicationInfo = applicationInfo;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activityInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
        Intent plain = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(plain, resolveInfo);
    }
}
