/*
 * Exercises the launcher's Room database on a fresh file for each test: every test writes
 * sections, tiles or settings through LauncherDaoImpl and reads them back. Each DAO call goes
 * through onIo, which runs it on a single-thread executor and blocks for the result. tilesOf reads
 * a section with its tiles sorted by position. setUp and tearDown clear the database singleton so
 * each test gets its own instance.
 */
package app.database.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.SettingEntry;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import launcher.model.WidgetEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import relation.TileSectionRecord;

/** sections.db through the app's own DAOs (Room refuses queries on the main thread, hence onIo). */
@RunWith(RobolectricTestRunner.class)
public class LauncherDatabaseTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Context context;
    private LauncherDatabase db;
    private LauncherDaoImpl dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this reset, Factory.getInstance could hand back the instance of an earlier test.
        LauncherDatabase.instance = null;
        db = LauncherDatabase.Factory.getInstance(context);
        dao = (LauncherDaoImpl) db.getSectionDao();
    }

    @After
    public void tearDown() {
        db.close();
        LauncherDatabase.instance = null;
        io.shutdown();
    }

    private <T> T onIo(Callable<T> callable) throws Exception {
        // Future.get wraps any exception of the callable in an ExecutionException, which
        // missingRequiredSectionIsAnError unwraps.
        return io.submit(callable).get();
    }

    private Section newSection(String title) throws Exception {
        Section section = new Section();
        // Type 2 is the section kind the app-tile tests use.
        section.type = 2;
        section.title = title;
        onIo(() -> {
            dao.insertSection(section);
            return null;
        });
        return section;
    }

    private List<Tile> tilesOf(Section section) throws Exception {
        TileSectionRecord record = onIo(() -> dao.getSectionWithItems(section.uuid));
        // getTiles merges the four tile lists of the record and sorts them by position.
        return record.getTiles();
    }

    @Test
    public void opensSectionsDbAndItsSchemaPassesTheCheck() throws Exception {
        // Room builds the tables on a fresh file; their DDL is then replayed into a file Room did
        // not make, so opening it runs the schema check of LauncherDatabase_Impl against them.
        List<String> ddl = onIo(() -> {
            // Reading sqlite_master needs the open database, so the query also runs on the io
            // thread.
            SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
            List<String> statements = new ArrayList<>();
            // Skips Room's bookkeeping table and Android's locale table, so only the app's own
            // tables and indices are replayed.
            try (Cursor cursor = sqlite.query("SELECT sql FROM sqlite_master WHERE sql IS NOT NULL"
                    + " AND name NOT IN ('room_master_table', 'android_metadata')")) {
                while (cursor.moveToNext()) {
                    statements.add(cursor.getString(0));
                }
            }
            return statements;
        });
        File file = context.getDatabasePath("sections.db");
        assertTrue(file.exists());
        // Count of the app's schema statements; adding a table or an index changes it.
        assertEquals(10, ddl.size()); // six tables and four indices

        db.close();
        LauncherDatabase.instance = null;
        // Room's file is removed so the replayed DDL lands in a file without Room's master table.
        assertTrue(context.deleteDatabase("sections.db"));
        SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String statement : ddl) {
            plain.execSQL(statement);
        }
        plain.close();

        // Opening the replayed file makes Room validate its schema against the tables it expects.
        db = LauncherDatabase.Factory.getInstance(context);
        dao = (LauncherDaoImpl) db.getSectionDao();
        // Throws "Pre-packaged database has an invalid schema" if the check fails.
        Section section = newSection("Apps");
        // Reading the section back shows that the reopened database accepts queries.
        assertEquals("Apps", onIo(() -> dao.getSectionWithItems(section.uuid)).title);
    }

    @Test
    public void sectionHoldsEveryTileKindInPositionOrder() throws Exception {
        Section section = newSection("Apps");
        AppTile app = new AppTile();
        app.packageName = "com.example.app";
        app.className = "com.example.app.Main";
        app.name = section.uuid;
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.uri = "intent:#Intent;component=com.example.app/.Main;end";
        shortcut.packageName = "com.example.app";
        shortcut.name = section.uuid;
        WidgetEntity widget = new WidgetEntity();
        widget.name = section.uuid;
        onIo(() -> {
            dao.insertTileInSection(app);
            dao.insertTileInSection(shortcut);
            // The folder asks for place 1, so it goes ahead of the shortcut there.
            dao.addTile("Folder", null, section.uuid, 1); // no password
            dao.insertTileInSection(widget); // unplaced: goes last
            return null;
        });

        // Expected order: the app takes 0 and the shortcut 1, then the folder takes 1 and pushes
        // the shortcut to 2, and the widget goes to 3.
        List<Tile> tiles = tilesOf(section);
        assertEquals(4, tiles.size());
        assertTrue(tiles.get(0) instanceof AppTile);
        assertTrue(tiles.get(1) instanceof Folder);
        assertTrue(tiles.get(2) instanceof ShortcutEntity);
        assertTrue(tiles.get(3) instanceof WidgetEntity);
        // Positions must be packed from 0 to 3 with no gaps.
        for (int i = 0; i < tiles.size(); i++) {
            assertEquals(i, tiles.get(i).position);
        }
        assertEquals("com.example.app.Main", ((AppTile) tiles.get(0)).className);
        assertEquals("Folder", ((Folder) tiles.get(1)).title);
        assertEquals(shortcut.uri, ((ShortcutEntity) tiles.get(2)).uri);
    }

    @Test
    public void widgetSectionIsMadeOnceAndFilledWithEmptySlots() throws Exception {
        onIo(() -> {
            dao.loadWidgets(new AppWidgetHost(context, 60000));
            dao.loadWidgets(new AppWidgetHost(context, 60000)); // finds the section made by the first call
            return null;
        });

        // getPrimarySection(1) finds the widget section that loadWidgets made.
        Section widgets = onIo(() -> dao.getPrimarySection(1));
        assertEquals(1, onIo(() -> dao.getAllSections()).size());
        List<Tile> slots = tilesOf(widgets);
        // The widget section is filled with 15 empty slots at places 0 to 14, each without a bound
        // widget id.
        assertEquals(15, slots.size());
        assertEquals(14, slots.get(14).position);
        assertEquals(AppWidgetManager.INVALID_APPWIDGET_ID, ((WidgetEntity) slots.get(14)).appWidgetId);
    }

    @Test
    public void movedTileLeavesItsSectionPacked() throws Exception {
        Section from = newSection("From");
        Section to = newSection("To");
        List<AppTile> apps = new ArrayList<>();
        // The three apps, inserted in order, take places 0, 1 and 2 of the first section.
        for (int i = 0; i < 3; i++) {
            AppTile app = new AppTile();
            app.packageName = "com.example.app" + i;
            app.className = "Main";
            app.name = from.uuid;
            apps.add(app);
        }
        onIo(() -> {
            for (AppTile app : apps) {
                dao.insertTileInSection(app);
            }
            // Moves the first app to place 0 of the other section.
            dao.moveTile(apps.get(0), to.uuid, 0);
            return null;
        });

        List<Tile> moved = tilesOf(to);
        assertEquals(1, moved.size());
        assertEquals(apps.get(0).id, moved.get(0).id);
        assertEquals(to.uuid, moved.get(0).name);
        List<Tile> left = tilesOf(from);
        assertEquals(2, left.size());
        // The two tiles left behind are renumbered to 0 and 1 and keep their order.
        assertEquals(apps.get(1).id, left.get(0).id);
        assertEquals(0, left.get(0).position);
        assertEquals(1, left.get(1).position);
    }

    @Test
    public void removingAPackageRemovesItsTiles() throws Exception {
        Section section = newSection("Apps");
        AppTile gone = new AppTile();
        gone.packageName = "com.example.gone";
        gone.className = "Main";
        gone.name = section.uuid;
        ShortcutEntity goneShortcut = new ShortcutEntity();
        goneShortcut.packageName = "com.example.gone";
        goneShortcut.uri = "intent:#Intent;end";
        goneShortcut.name = section.uuid;
        AppTile kept = new AppTile();
        kept.packageName = "com.example.kept";
        kept.className = "Main";
        kept.name = section.uuid;
        onIo(() -> {
            dao.insertTileInSection(gone);
            dao.insertTileInSection(goneShortcut);
            dao.insertTileInSection(kept);
            // Removes every tile whose packageName matches, both the app tile and the shortcut,
            // and leaves the other package's tile.
            dao.deletePackage("com.example.gone");
            return null;
        });

        List<Tile> tiles = tilesOf(section);
        assertEquals(1, tiles.size());
        assertEquals(kept.id, tiles.get(0).id);
    }

    @Test
    public void settingIsWrittenAndReadBack() throws Exception {
        LauncherDao settings = (LauncherDao) db.getSettingsDao();
        // blockingAwait waits for the write to finish before the read on the io thread.
        settings.putAsync(Boolean.FALSE, "status-bar-show-clock").blockingAwait();

        SettingEntry entry = onIo(() -> settings.findByKey("status-bar-show-clock"));
        // The value is stored as JSON and decoded with the DAO's own Gson.
        assertFalse(settings.gson.fromJson(entry.value, Boolean.class));
        // A key that was never written reads back as null.
        assertNull(onIo(() -> settings.findByKey("status-bar-show-date")));
    }

    @Test
    public void missingRequiredSectionIsAnError() throws Exception {
        try {
            // blockingGet on a missing section fails with EmptyResultSetException instead of
            // returning a value.
            onIo(() -> dao.observeSectionRx("no-such-section").blockingGet());
            fail("a missing section must not yield a value");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof EmptyResultSetException);
        }
    }
}
