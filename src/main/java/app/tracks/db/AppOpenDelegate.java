package app.tracks.db;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.dralera.app.data.db.AppDatabase_Impl;

/**
 * The open delegate of AppDatabase: schema version 6, its three tables and the check of their
 * columns after a migration.
 */
public final class AppOpenDelegate extends RoomOpenDelegate {
    /**
     * TABLES and COLUMNS pair by index, so a new table needs an entry at the same position in
     * both.
     */
    private static final String[] TABLES = {"favorite_points", "recent_points", "saved_tracks"};
    // Per table, the columns as pragma_table_info reports them: name, type, NOT NULL, PRIMARY KEY.
    private static final String[] COLUMNS = {
            "id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, lat REAL NOT NULL, lng REAL NOT NULL, minAlt REAL NOT NULL, maxAlt REAL NOT NULL, minAcc REAL NOT NULL, maxAcc REAL NOT NULL, minSpeedKph INTEGER NOT NULL, maxSpeedKph INTEGER NOT NULL, createdAt INTEGER NOT NULL, ",
            "id INTEGER NOT NULL PRIMARY KEY, lat REAL NOT NULL, lng REAL NOT NULL, usedAt INTEGER NOT NULL, ",
            "id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, points TEXT NOT NULL, lastPointIndex INTEGER NOT NULL, minSpeedKph INTEGER NOT NULL, maxSpeedKph INTEGER NOT NULL, minAlt REAL NOT NULL, maxAlt REAL NOT NULL, minAcc REAL NOT NULL, maxAcc REAL NOT NULL, createdAt INTEGER NOT NULL, isFavorite INTEGER NOT NULL, lastUsedAt INTEGER NOT NULL, "};

    public AppOpenDelegate(AppDatabase_Impl database) {
        // Version 6 is the version Migration5To6 upgrades to.
        super(6, "719a6a92328526956b763ab5e4635316", "719a6a92328526956b763ab5e4635316");
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `usedAt` INTEGER NOT NULL)");
        // lastUsedAt defaults to 0, as the migration's added column does; onValidateSchema does
        // not compare defaults, so only its name, type and NOT NULL must agree.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_tracks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `points` TEXT NOT NULL, `lastPointIndex` INTEGER NOT NULL, `minSpeedKph` INTEGER NOT NULL, `maxSpeedKph` INTEGER NOT NULL, `minAlt` REAL NOT NULL, `maxAlt` REAL NOT NULL, `minAcc` REAL NOT NULL, `maxAcc` REAL NOT NULL, `createdAt` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `lastUsedAt` INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public String onValidateSchema(SQLiteConnection connection) {
        for (int i = 0; i < TABLES.length; i++) {
            StringBuilder found = new StringBuilder();
            SQLiteStatement stmt = connection.prepare("SELECT name, type, `notnull`, pk FROM pragma_table_info(?)");
            try {
                stmt.bindText(1, TABLES[i]);
                while (stmt.step()) {
                    // Each column becomes text such as "usedAt INTEGER NOT NULL, ", which is why
                    // every COLUMNS entry ends in a comma and a space.
                    found.append(stmt.getText(0)).append(' ').append(stmt.getText(1)).append(stmt.getLong(2) != 0 ? " NOT NULL" : "").append(stmt.getLong(3) != 0 ? " PRIMARY KEY" : "").append(", ");
                }
            } finally {
                stmt.close();
            }
            // A missing table gives empty text and so always a mismatch.
            if (!COLUMNS[i].contentEquals(found)) {
                return TABLES[i] + "\n Expected: " + COLUMNS[i] + "\n Found: " + found;
            }
        }
        return null;
    }
}
