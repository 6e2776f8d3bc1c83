/*
 * Room database holding launcher sections and settings, opened as a process-wide singleton through
 * Factory.getInstance. That call builds the sections.db file with every migration and then stores
 * the application context on the instance. The abstract DAO getters are implemented by the
 * subclass Room generates for this class.
 */
package ca.pelrafen.atvlauncher.room.database;

import android.content.Context;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import migrations.Migrations;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class LauncherDatabase extends RoomDatabase {
    /**
     * Shared singleton, null until the first getInstance call, and read outside the lock as the
     * fast path.
     */
    public static LauncherDatabase instance;
    /**
     * Null until Factory.getInstance assigns it right after the build.
     */
    public Context appContext;

    public abstract TileStore getSectionDao();
    public abstract GsonBackedDao getSettingsDao();

    /** The application context, set by Factory.getInstance. */
    public Context getContext() {
        return appContext;
    }

    // Short names of RoomDatabase's transaction calls, as the DAO code uses them.

    /** assertNotSuspendingTransaction */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction */
    public final void c() {
        beginTransaction();
    }

    /** endTransaction */
    public final void f() {
        endTransaction();
    }

    /** setTransactionSuccessful */
    public final void n() {
        setTransactionSuccessful();
    }

    public static final class Factory {

        /**
         * Returns the cached instance when one exists. Otherwise it builds one while holding the
         * lock on LauncherDatabase's Kotlin class object, using the application context so the
         * database does not keep an activity alive.
         */
        public static LauncherDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (instance == null) {
                synchronized (Reflection.getOrCreateKotlinClass(LauncherDatabase.class)) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");

                    String name = "sections.db";

                    // Throws only for a blank name, so the fixed name here always passes.
                    if (!(!StringsKt.isBlank(name))) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder".toString());
                    }

                    RoomDatabase.Builder<LauncherDatabase> builder = Room.databaseBuilder(applicationContext, LauncherDatabase.class, name);
                    // Migrations.ALL lets Room move an existing sections.db from an older schema
                    // version instead of failing on open.
                    builder.addMigrations(Migrations.ALL);

                    instance = builder.build();

                    Context applicationContext2 = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
                    // Assigned before the lock is released, so getContext returns it for any
                    // caller that got the instance from getInstance.
                    instance.appContext = applicationContext2;
                }
            }
            return instance;
        }

    }

}
