/*
 * Starts the real LauncherApplication under Robolectric and opens the Toothpick scope keyed by its
 * class. The test checks that the scope hands out the very objects the application and its
 * database hold, and that ComponentMap resolves to one shared instance.
 */
package ca.pelrafen.atvlauncher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;
import app.di.ComponentMap;
import app.widget2.WidgetHost;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toothpick.Scope;
import toothpick.Toothpick;

/** J01: application start-up builds the root injection scope. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class)
public class LauncherApplicationTest {

    /**
     * Clears Toothpick's scopes and the static database singleton so that the next test builds
     * fresh ones. Without this, objects from this test would carry into later tests.
     */
    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void onCreateOpensTheRootScopeWithDataAndWidgetHost() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        Scope scope = Toothpick.openScope(LauncherApplication.class);

        LauncherDatabase database = scope.getInstance(LauncherDatabase.class);
        assertNotNull(database);
        // assertSame checks identity, so the scope must return the DAO object the database holds,
        // not just an equal one.
        assertSame(database.getSectionDao(), scope.getInstance(TileStore.class));
        assertSame(database.getSettingsDao(), scope.getInstance(GsonBackedDao.class));
        assertSame(app.appWidgetHost, scope.getInstance(WidgetHost.class));
        // Not bound by AppModule: built through the factory registry, once, in the scope the
        // ApplicationScope annotation names.
        assertSame(scope.getInstance(ComponentMap.class), scope.getInstance(ComponentMap.class));
    }
}
