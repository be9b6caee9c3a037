/*
 * Pairs the Room database with a LibraryInsertAdapter built with kind 0; both are public for
 * callers to use.
 */
package app.tracks.db;

import androidx.room.RoomDatabase;

public final class FavoritePointDao {
    public final RoomDatabase database;
    public final LibraryInsertAdapter favoriteInsert;

    public FavoritePointDao(RoomDatabase database) {
        this.database = database;
        this.favoriteInsert = new LibraryInsertAdapter(0);
    }
}
