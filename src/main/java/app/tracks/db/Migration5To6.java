/*
 * Upgrades the database from schema version 5 to 6 with one column addition.
 */
package app.tracks.db;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

/**
 * AppDatabase.MIGRATION_5_6, the database's one migration: saved tracks get lastUsedAt, 0 for the
 * tracks saved before.
 */
public final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // SQLite lets ALTER TABLE add a NOT NULL column only with a non-null default, hence
        // DEFAULT 0.
        connection.execSQL("ALTER TABLE `saved_tracks` ADD COLUMN `lastUsedAt` INTEGER NOT NULL DEFAULT 0");
    }
}
