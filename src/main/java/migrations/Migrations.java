package migrations;

import androidx.room.migration.Migration;

/**
 * The migrations of sections.db, registered by LauncherDatabase.Factory. The schema is at
 * {@link #VERSION}, its first version, so there is nothing to migrate yet.
 */
public final class Migrations {
    /** Schema version of sections.db (identity hash 344604a56ef748d25999b6487b7cbc3c). */
    public static final int VERSION = 1;

    public static final Migration[] ALL = new Migration[0];

    private Migrations() {
    }
}
