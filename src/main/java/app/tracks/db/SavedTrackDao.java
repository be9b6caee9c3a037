/*
 * Pairs the Room database with a LibraryInsertAdapter built from this DAO, whose database is
 * already assigned.
 */
package app.tracks.db;

import androidx.room.RoomDatabase;

public final class SavedTrackDao {
    public final RoomDatabase database;
    public final LibraryInsertAdapter savedInsert;

    public SavedTrackDao(RoomDatabase database) {
        this.database = database;
        this.savedInsert = new LibraryInsertAdapter(this);
    }
}
