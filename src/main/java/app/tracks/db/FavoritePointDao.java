package app.tracks.db;

import h1.v_2;

public final class FavoritePointDao {
    public final v_2 database;
    public final LibraryInsertAdapter favoriteInsert;

    public FavoritePointDao(v_2 database) {
        this.database = database;
        // Kind 0 makes the insert adapter target favorite_points.
        this.favoriteInsert = new LibraryInsertAdapter(0);
    }
}
