/*
 * Inserts one app section holding one app tile, then drives the hidden-tiles switch callback on a
 * headless fragment and reads the stored visibility back. Database work runs on a single-thread
 * executor. The stored value is polled because the test does not wait for the switch's write to
 * finish.
 */
package androidx.fragment.app;

import static org.junit.Assert.assertEquals;

import app.database.launcher.LauncherDaoImpl;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import launcher.model.AppTile;
import launcher.model.Section;
import launcher.model.Tile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J28: the switch of a tile in the hidden tiles list (e_2 kinds 13 to 15) hides and shows it. */
@RunWith(RobolectricTestRunner.class)
public class HiddenTileSwitchTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private LauncherDatabase db;
    private LauncherDaoImpl dao;

    @Before
    public void setUp() {
        // Clears the database singleton so Factory.getInstance builds a fresh one for this test's
        // application.
        LauncherDatabase.instance = null;
        db = LauncherDatabase.Factory.getInstance(RuntimeEnvironment.getApplication());
        dao = (LauncherDaoImpl) db.getSectionDao();
    }

    @After
    public void tearDown() {
        db.close();
        // Cleared again after closing, so no later test gets the closed instance.
        LauncherDatabase.instance = null;
        io.shutdown();
    }

    @Test
    public void switchHidesTheTileAndUncheckingShowsItAgain() throws Exception {
        Section section = new Section();
        section.type = 2;
        AppTile app = new AppTile();
        app.packageName = "com.example.app";
        app.className = "com.example.app.Main";
        // The tile's name holds the uuid of the section it belongs to.
        app.name = section.uuid;
        io.submit(() -> {
            dao.insertSection(section);
            dao.insertTileInSection(app);
            return null;
        }).get();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        // commitNow attaches the page at once, before e_2 is given it.
        activity.getSupportFragmentManager().beginTransaction().add(page, "hidden-tiles").commitNow();

        // Kind 15 with true hides the tile, which is stored as INVISIBLE; false below stores
        // VISIBLE again.
        new e_2(page, 15, app).onCheckedChanged(true);
        assertEquals(Tile.Visibility.INVISIBLE, storedVisibility(app.id, Tile.Visibility.INVISIBLE));

        new e_2(page, 15, app).onCheckedChanged(false);
        assertEquals(Tile.Visibility.VISIBLE, storedVisibility(app.id, Tile.Visibility.VISIBLE));
    }

    /** The stored visibility of the app tile, once it equals expected or after five seconds. */
    private Tile.Visibility storedVisibility(String uuid, Tile.Visibility expected) throws Exception {
        // Polls every 50 ms for up to five seconds. If the value never matches, the last value
        // read is returned so the assertion shows it; that value is null when the tile is not
        // found.
        long deadline = System.currentTimeMillis() + 5_000;
        Tile.Visibility stored = null;
        while (System.currentTimeMillis() < deadline) {
            for (AppTile tile : io.submit(dao::getAllApplications).get()) {
                if (tile.id.equals(uuid)) {
                    stored = tile.visibility;
                }
            }
            if (stored == expected) {
                break;
            }
            Thread.sleep(50);
        }
        return stored;
    }
}
