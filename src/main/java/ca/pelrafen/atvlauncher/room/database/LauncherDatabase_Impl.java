/*
 * Defines the SQLite schema of six tables and hooks it into Room's open-helper lifecycle.
 * `applications`, `shortcuts`, `folders` and `widgets` each point at `sections` through a nullable
 * `section-uuid` foreign key, while `settings` stands alone as key/value text. `createOpenHelper`
 * hands Room a delegate that creates the tables on a fresh database, checks the live schema
 * against expected `TableInfo` descriptions, drops tables when asked, and turns on foreign keys on
 * every open. The two DAO objects are built lazily on first request and shared after that.
 * `clearAllTables` empties the referencing tables before `sections` so foreign-key checks pass.
 */
package ca.pelrafen.atvlauncher.room.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.TableInfo;

import androidx.room.migration.Migration;

import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.LauncherDao;
import app.database.launcher.TileStore;
import migrations.Migrations;

/**
 * Supplies the open helper, invalidation tracker, migration hooks and DAO accessors that Room
 * calls on a `LauncherDatabase`. The DDL in `createAllTables` and the expected `TableInfo` built
 * in `onValidateSchema` describe the same tables. A column, index or key changed in one must be
 * changed identically in the other, or validation fails on the next open.
 */
public final class LauncherDatabase_Impl extends LauncherDatabase {
    /** The identity hash written to room_master_table by createAllTables. */
    static final String IDENTITY_HASH = "344604a56ef748d25999b6487b7cbc3c";
    /**
     * Holds the same value as `IDENTITY_HASH`; `RoomOpenHelper` accepts a stored hash that equals
     * either one. The literal written into `room_master_table` by `createAllTables` must stay
     * equal to these constants too.
     */
    static final String LEGACY_HASH = "344604a56ef748d25999b6487b7cbc3c";

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and the `VACUUM` below block on
        // disk I/O.
        assertNotMainThread();
        // The handle is fetched before `beginTransaction` so the `finally` block can still use it
        // for the checkpoint and `VACUUM` after the transaction ends.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Tiles first: they reference sections.
            db.execSQL("DELETE FROM `applications`");
            db.execSQL("DELETE FROM `shortcuts`");
            db.execSQL("DELETE FROM `folders`");
            db.execSQL("DELETE FROM `widgets`");
            // `sections` goes last. With `foreign_keys` enabled in `onOpen` and `ON DELETE NO
            // ACTION`, deleting a section that any tile row still names would fail this statement
            // and roll back every delete above it.
            db.execSQL("DELETE FROM `sections`");
            // `settings` has no foreign keys in either direction, so its place in the order does
            // not matter.
            db.execSQL("DELETE FROM `settings`");
            // Only this call makes `endTransaction` commit; any exception thrown above skips it,
            // and the deletes are rolled back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs even after a rollback. A `FULL` checkpoint copies the write-ahead log into the
            // main database file, and the returned cursor is closed at once because only the side
            // effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses `VACUUM` inside a transaction. The check skips it when this call was
            // nested inside an outer transaction that `endTransaction` did not close.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
    /**
     * Cache for `getSectionDao`; it stays null until the first call. `volatile` makes the unlocked
     * read there see a fully built object.
     */
    public volatile LauncherDaoImpl tileDao;
    /**
     * Cache for `getSettingsDao`, filled lazily the same way as `tileDao`.
     */
    public volatile LauncherDao sectionDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        return new InvalidationTracker(this, hashMap, new HashMap(0), "applications", "shortcuts", "folders", "widgets", "sections", "settings");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the SQLite helper from the configured factory, wrapping a `RoomOpenHelper` whose
        // delegate is stamped with `Migrations.VERSION`. On open, Room compares the version and
        // the hash stored in `room_master_table` with these values, then runs migrations or
        // `createAllTables` before `onValidateSchema`.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(databaseConfiguration.context, databaseConfiguration.name, new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(Migrations.VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // `uuid` is the primary key. `section-uuid` may be NULL, and SQLite does not check
                // a NULL foreign key, so an application tile can exist without a section.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `applications` (`package-name` TEXT NOT NULL, `class-name` TEXT NOT NULL, `version-name` TEXT, `version-code` INTEGER, `activity-title` TEXT, `activity-icon` TEXT, `activity-banner` TEXT, `sticky` INTEGER NOT NULL, `title` TEXT, `show-title` INTEGER NOT NULL, `icon` TEXT, `icon-scale` INTEGER NOT NULL, `show-icon` INTEGER NOT NULL, `show-shadow` INTEGER NOT NULL, `display-mode` TEXT NOT NULL, `border-radius` INTEGER NOT NULL, `launch-count` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `section-uuid` TEXT, `resource-version` TEXT NOT NULL, `position` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `state` TEXT NOT NULL, `background-type` TEXT NOT NULL, `background-color` INTEGER NOT NULL, `background-image` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`section-uuid`) REFERENCES `sections`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Composite index on `(section-uuid, package-name)`; queries filtered by section,
                // optionally narrowed by package, can seek on it instead of scanning the table.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_applications_section-uuid_package-name` ON `applications` (`section-uuid`, `package-name`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `shortcuts` (`show-shortcut-arrow-icon` INTEGER NOT NULL, `uri` TEXT NOT NULL, `package-name` TEXT NOT NULL, `shortcut-title` TEXT, `shortcut-icon` TEXT, `sticky` INTEGER NOT NULL, `title` TEXT, `show-title` INTEGER NOT NULL, `icon` TEXT, `icon-scale` INTEGER NOT NULL, `show-icon` INTEGER NOT NULL, `show-shadow` INTEGER NOT NULL, `display-mode` TEXT NOT NULL, `border-radius` INTEGER NOT NULL, `launch-count` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `section-uuid` TEXT, `resource-version` TEXT NOT NULL, `position` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `state` TEXT NOT NULL, `background-type` TEXT NOT NULL, `background-color` INTEGER NOT NULL, `background-image` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`section-uuid`) REFERENCES `sections`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_shortcuts_section-uuid_package-name` ON `shortcuts` (`section-uuid`, `package-name`)");
                // Folders carry two separate references into `sections`: `section-uuid` like the
                // other tiles, and `container-section-uuid`. A row inserted without
                // `folder-background-type` gets `SOLID_COLOR` from the default.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`container-section-uuid` TEXT, `password` TEXT, `folder-background-type` TEXT NOT NULL DEFAULT 'SOLID_COLOR', `folder-background-color` INTEGER, `folder-background-image` TEXT, `sticky` INTEGER NOT NULL, `title` TEXT, `show-title` INTEGER NOT NULL, `icon` TEXT, `icon-scale` INTEGER NOT NULL, `show-icon` INTEGER NOT NULL, `show-shadow` INTEGER NOT NULL, `display-mode` TEXT NOT NULL, `border-radius` INTEGER NOT NULL, `launch-count` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `section-uuid` TEXT, `resource-version` TEXT NOT NULL, `position` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `state` TEXT NOT NULL, `background-type` TEXT NOT NULL, `background-color` INTEGER NOT NULL, `background-image` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`section-uuid`) REFERENCES `sections`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`container-section-uuid`) REFERENCES `sections`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_folders_section-uuid_container-section-uuid` ON `folders` (`section-uuid`, `container-section-uuid`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`app-widget-id` INTEGER NOT NULL, `tap-x` INTEGER NOT NULL, `tap-y` INTEGER NOT NULL, `scale` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `section-uuid` TEXT, `resource-version` TEXT NOT NULL, `position` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `state` TEXT NOT NULL, `background-type` TEXT NOT NULL, `background-color` INTEGER NOT NULL, `background-image` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`section-uuid`) REFERENCES `sections`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_widgets_section-uuid` ON `widgets` (`section-uuid`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `sticky` INTEGER NOT NULL, `primary` INTEGER NOT NULL, `always-visible` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `title` TEXT, `show-title` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sorting-order` TEXT NOT NULL, `orientation` TEXT NOT NULL, `item-height` INTEGER NOT NULL, `rows` INTEGER NOT NULL, `cols` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // Room keeps a single row here, keyed by the fixed id. `INSERT OR REPLACE`
                // overwrites it on a rerun instead of adding a second hash row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '344604a56ef748d25999b6487b7cbc3c')");
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity matches the 26 columns that follow, one per column of
                // `applications`.
                HashMap hashMap = new HashMap(26);
                // Column arguments are name, declared type, not-null flag, position in the primary
                // key (0 means not part of it), default value text, and origin. The first five
                // must match what SQLite reports for the live column.
                hashMap.put("package-name", new TableInfo.Column("package-name", "TEXT", true, 0, null, 1));
                hashMap.put("class-name", new TableInfo.Column("class-name", "TEXT", true, 0, null, 1));
                hashMap.put("version-name", new TableInfo.Column("version-name", "TEXT", false, 0, null, 1));
                hashMap.put("version-code", new TableInfo.Column("version-code", "INTEGER", false, 0, null, 1));
                hashMap.put("activity-title", new TableInfo.Column("activity-title", "TEXT", false, 0, null, 1));
                hashMap.put("activity-icon", new TableInfo.Column("activity-icon", "TEXT", false, 0, null, 1));
                hashMap.put("activity-banner", new TableInfo.Column("activity-banner", "TEXT", false, 0, null, 1));
                hashMap.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("show-title", new TableInfo.Column("show-title", "INTEGER", true, 0, null, 1));
                hashMap.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                hashMap.put("icon-scale", new TableInfo.Column("icon-scale", "INTEGER", true, 0, null, 1));
                hashMap.put("show-icon", new TableInfo.Column("show-icon", "INTEGER", true, 0, null, 1));
                hashMap.put("show-shadow", new TableInfo.Column("show-shadow", "INTEGER", true, 0, null, 1));
                hashMap.put("display-mode", new TableInfo.Column("display-mode", "TEXT", true, 0, null, 1));
                hashMap.put("border-radius", new TableInfo.Column("border-radius", "INTEGER", true, 0, null, 1));
                hashMap.put("launch-count", new TableInfo.Column("launch-count", "INTEGER", true, 0, null, 1));
                // Position 1 marks `uuid` as the first, and only, primary-key column, matching
                // `PRIMARY KEY(uuid)` in the DDL.
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap.put("section-uuid", new TableInfo.Column("section-uuid", "TEXT", false, 0, null, 1));
                hashMap.put("resource-version", new TableInfo.Column("resource-version", "TEXT", true, 0, null, 1));
                hashMap.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                hashMap.put("background-type", new TableInfo.Column("background-type", "TEXT", true, 0, null, 1));
                hashMap.put("background-color", new TableInfo.Column("background-color", "INTEGER", true, 0, null, 1));
                hashMap.put("background-image", new TableInfo.Column("background-image", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(1);
                // Expected foreign key: target table, `ON DELETE` and `ON UPDATE` actions, local
                // columns, and referenced columns, listed in parallel.
                hashSet.add(new TableInfo.ForeignKey("sections", "NO ACTION", "NO ACTION", Arrays.asList("section-uuid"), Arrays.asList("uuid")));
                HashSet hashSet2 = new HashSet(1);
                // Expected non-unique index, with the column list and sort orders in parallel:
                // both columns ascending, in the same order as the `CREATE INDEX` statement.
                hashSet2.add(new TableInfo.Index("index_applications_section-uuid_package-name", false, Arrays.asList("section-uuid", "package-name"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("applications", hashMap, hashSet, hashSet2);
                // Reads the table's columns, foreign keys and indices from the open database so
                // they can be compared structurally with the expected description.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "applications");
                if (!tableInfo.equals(read)) {
                    // The message names the table and its entity class and prints both
                    // descriptions, so a mismatch can be diffed column by column.
                    return new RoomOpenHelper.ValidationResult(false, "applications(ca.pelrafen.atvlauncher.room.entity.ApplicationTile).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(24);
                hashMap2.put("show-shortcut-arrow-icon", new TableInfo.Column("show-shortcut-arrow-icon", "INTEGER", true, 0, null, 1));
                hashMap2.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                hashMap2.put("package-name", new TableInfo.Column("package-name", "TEXT", true, 0, null, 1));
                hashMap2.put("shortcut-title", new TableInfo.Column("shortcut-title", "TEXT", false, 0, null, 1));
                hashMap2.put("shortcut-icon", new TableInfo.Column("shortcut-icon", "TEXT", false, 0, null, 1));
                hashMap2.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put("show-title", new TableInfo.Column("show-title", "INTEGER", true, 0, null, 1));
                hashMap2.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                hashMap2.put("icon-scale", new TableInfo.Column("icon-scale", "INTEGER", true, 0, null, 1));
                hashMap2.put("show-icon", new TableInfo.Column("show-icon", "INTEGER", true, 0, null, 1));
                hashMap2.put("show-shadow", new TableInfo.Column("show-shadow", "INTEGER", true, 0, null, 1));
                hashMap2.put("display-mode", new TableInfo.Column("display-mode", "TEXT", true, 0, null, 1));
                hashMap2.put("border-radius", new TableInfo.Column("border-radius", "INTEGER", true, 0, null, 1));
                hashMap2.put("launch-count", new TableInfo.Column("launch-count", "INTEGER", true, 0, null, 1));
                hashMap2.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap2.put("section-uuid", new TableInfo.Column("section-uuid", "TEXT", false, 0, null, 1));
                hashMap2.put("resource-version", new TableInfo.Column("resource-version", "TEXT", true, 0, null, 1));
                hashMap2.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap2.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                hashMap2.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                hashMap2.put("background-type", new TableInfo.Column("background-type", "TEXT", true, 0, null, 1));
                hashMap2.put("background-color", new TableInfo.Column("background-color", "INTEGER", true, 0, null, 1));
                hashMap2.put("background-image", new TableInfo.Column("background-image", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                hashSet3.add(new TableInfo.ForeignKey("sections", "NO ACTION", "NO ACTION", Arrays.asList("section-uuid"), Arrays.asList("uuid")));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_shortcuts_section-uuid_package-name", false, Arrays.asList("section-uuid", "package-name"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo2 = new TableInfo("shortcuts", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "shortcuts");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "shortcuts(ca.pelrafen.atvlauncher.room.entity.ShortcutTile).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(24);
                hashMap3.put("container-section-uuid", new TableInfo.Column("container-section-uuid", "TEXT", false, 0, null, 1));
                hashMap3.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                // The default is compared as the literal SQLite reports, quotes included. Writing
                // `SOLID_COLOR` without them here would fail validation even though the DDL is
                // unchanged.
                hashMap3.put("folder-background-type", new TableInfo.Column("folder-background-type", "TEXT", true, 0, "'SOLID_COLOR'", 1));
                hashMap3.put("folder-background-color", new TableInfo.Column("folder-background-color", "INTEGER", false, 0, null, 1));
                hashMap3.put("folder-background-image", new TableInfo.Column("folder-background-image", "TEXT", false, 0, null, 1));
                hashMap3.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap3.put("show-title", new TableInfo.Column("show-title", "INTEGER", true, 0, null, 1));
                hashMap3.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                hashMap3.put("icon-scale", new TableInfo.Column("icon-scale", "INTEGER", true, 0, null, 1));
                hashMap3.put("show-icon", new TableInfo.Column("show-icon", "INTEGER", true, 0, null, 1));
                hashMap3.put("show-shadow", new TableInfo.Column("show-shadow", "INTEGER", true, 0, null, 1));
                hashMap3.put("display-mode", new TableInfo.Column("display-mode", "TEXT", true, 0, null, 1));
                hashMap3.put("border-radius", new TableInfo.Column("border-radius", "INTEGER", true, 0, null, 1));
                hashMap3.put("launch-count", new TableInfo.Column("launch-count", "INTEGER", true, 0, null, 1));
                hashMap3.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap3.put("section-uuid", new TableInfo.Column("section-uuid", "TEXT", false, 0, null, 1));
                hashMap3.put("resource-version", new TableInfo.Column("resource-version", "TEXT", true, 0, null, 1));
                hashMap3.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap3.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                hashMap3.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                hashMap3.put("background-type", new TableInfo.Column("background-type", "TEXT", true, 0, null, 1));
                hashMap3.put("background-color", new TableInfo.Column("background-color", "INTEGER", true, 0, null, 1));
                hashMap3.put("background-image", new TableInfo.Column("background-image", "TEXT", false, 0, null, 1));
                HashSet hashSet5 = new HashSet(2);
                hashSet5.add(new TableInfo.ForeignKey("sections", "NO ACTION", "NO ACTION", Arrays.asList("section-uuid"), Arrays.asList("uuid")));
                // A second entry for the same target table. Both keys must exist in the live table
                // for the sets to be equal.
                hashSet5.add(new TableInfo.ForeignKey("sections", "NO ACTION", "NO ACTION", Arrays.asList("container-section-uuid"), Arrays.asList("uuid")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_folders_section-uuid_container-section-uuid", false, Arrays.asList("section-uuid", "container-section-uuid"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo3 = new TableInfo("folders", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "folders");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "folders(ca.pelrafen.atvlauncher.room.entity.FolderTile).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("app-widget-id", new TableInfo.Column("app-widget-id", "INTEGER", true, 0, null, 1));
                hashMap4.put("tap-x", new TableInfo.Column("tap-x", "INTEGER", true, 0, null, 1));
                hashMap4.put("tap-y", new TableInfo.Column("tap-y", "INTEGER", true, 0, null, 1));
                hashMap4.put("scale", new TableInfo.Column("scale", "INTEGER", true, 0, null, 1));
                hashMap4.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap4.put("section-uuid", new TableInfo.Column("section-uuid", "TEXT", false, 0, null, 1));
                hashMap4.put("resource-version", new TableInfo.Column("resource-version", "TEXT", true, 0, null, 1));
                hashMap4.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap4.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                hashMap4.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                hashMap4.put("background-type", new TableInfo.Column("background-type", "TEXT", true, 0, null, 1));
                hashMap4.put("background-color", new TableInfo.Column("background-color", "INTEGER", true, 0, null, 1));
                hashMap4.put("background-image", new TableInfo.Column("background-image", "TEXT", false, 0, null, 1));
                HashSet hashSet7 = new HashSet(1);
                hashSet7.add(new TableInfo.ForeignKey("sections", "NO ACTION", "NO ACTION", Arrays.asList("section-uuid"), Arrays.asList("uuid")));
                HashSet hashSet8 = new HashSet(1);
                hashSet8.add(new TableInfo.Index("index_widgets_section-uuid", false, Arrays.asList("section-uuid"), Arrays.asList("ASC")));
                TableInfo tableInfo4 = new TableInfo("widgets", hashMap4, hashSet7, hashSet8);
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "widgets");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets(ca.pelrafen.atvlauncher.room.entity.WidgetTile).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(14);
                hashMap5.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap5.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap5.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, 1));
                hashMap5.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, 1));
                hashMap5.put("always-visible", new TableInfo.Column("always-visible", "INTEGER", true, 0, null, 1));
                hashMap5.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap5.put("show-title", new TableInfo.Column("show-title", "INTEGER", true, 0, null, 1));
                hashMap5.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap5.put("sorting-order", new TableInfo.Column("sorting-order", "TEXT", true, 0, null, 1));
                hashMap5.put("orientation", new TableInfo.Column("orientation", "TEXT", true, 0, null, 1));
                hashMap5.put("item-height", new TableInfo.Column("item-height", "INTEGER", true, 0, null, 1));
                hashMap5.put("rows", new TableInfo.Column("rows", "INTEGER", true, 0, null, 1));
                hashMap5.put("cols", new TableInfo.Column("cols", "INTEGER", true, 0, null, 1));
                // `sections` is expected to have no foreign keys and no indices beyond its primary
                // key. Adding one in the DDL without adding it here fails validation.
                TableInfo tableInfo5 = new TableInfo("sections", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "sections");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "sections(ca.pelrafen.atvlauncher.room.entity.Section).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap6.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("settings", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "settings");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings(ca.pelrafen.atvlauncher.room.entity.Setting).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                // Reached only after all six tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `applications`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `shortcuts`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `folders`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `widgets`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sections`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `settings`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the handle before the tracker is initialised, because Room's own helpers
                // read `mDatabase`.
                mDatabase = supportSQLiteDatabase;
                // The tile tables reference sections.
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Installs the triggers and state the invalidation tracker uses to detect writes
                // to the six registered tables.
                internalInitInvalidationTracker(supportSQLiteDatabase);
            }
        }, IDENTITY_HASH, LEGACY_HASH), false, false));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map linkedHashMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(TileStore.class, Collections.emptyList());
        hashMap.put(GsonBackedDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final TileStore getSectionDao() {
        LauncherDaoImpl launcherDaoImpl;
        // Fast path with no lock; it works because `tileDao` is `volatile` and only ever goes from
        // null to set.
        if (this.tileDao != null) {
            return this.tileDao;
        }
        // Re-checking under the lock keeps two threads that both saw null from building two
        // instances.
        synchronized (this) {
            if (this.tileDao == null) {
                this.tileDao = new LauncherDaoImpl(this);
            }
            // Copied while still holding the lock, so the value returned is the one this block
            // saw.
            launcherDaoImpl = this.tileDao;
        }
        return launcherDaoImpl;
    }

    @Override
    public final GsonBackedDao getSettingsDao() {
        LauncherDao sectionDaoImpl;
        if (this.sectionDao != null) {
            return this.sectionDao;
        }
        synchronized (this) {
            if (this.sectionDao == null) {
                this.sectionDao = new LauncherDao(this);
            }
            sectionDaoImpl = this.sectionDao;
        }
        return sectionDaoImpl;
    }
}
