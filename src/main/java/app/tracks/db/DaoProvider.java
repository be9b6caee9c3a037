/*
 * Supplies a DAO for the database as a no-argument function, chosen by index.
 */
package app.tracks.db;

import com.dralera.app.data.db.AppDatabase_Impl;
import kotlin.jvm.functions.Function0;


/**
 * Builds one DAO of AppDatabase_Impl on first use: 0 favorite points, 1 recent points, else saved
 * tracks.
 */
public final class DaoProvider implements Function0 {
    public final AppDatabase_Impl database;
    public final int index;

    public DaoProvider(AppDatabase_Impl database, int index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new DAO; every index other than 0 or 1, such as 2 or -1, gives a
        // SavedTrackDao.
        switch (this.index) {
            case 0:
                return new FavoritePointDao(this.database);
            case 1:
                return new RecentPointDao(this.database);
            default:
                return new SavedTrackDao(this.database);
        }
    }
}
