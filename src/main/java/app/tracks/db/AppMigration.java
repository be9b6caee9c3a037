package app.tracks.db;

import androidx.room.migration.Migration;

/**
 * Migration from version 5 to 6: saved tracks get lastUsedAt, 0 for the tracks saved before.
 */
public class AppMigration extends Migration {

    public AppMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(o1.a_2 connection) {
        connection.execSQL("ALTER TABLE `saved_tracks` ADD COLUMN `lastUsedAt` INTEGER NOT NULL DEFAULT 0");
    }
}
