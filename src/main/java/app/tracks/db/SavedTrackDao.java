package app.tracks.db;

import h1.v_2;

public final class SavedTrackDao {
    public final v_2 database;
    public final LibraryInsertAdapter savedInsert;

    public SavedTrackDao(v_2 database) {
        this.database = database;
        // Passing this selects the saved_tracks kind; the adapter does not keep the reference.
        this.savedInsert = new LibraryInsertAdapter(this);
    }
}
