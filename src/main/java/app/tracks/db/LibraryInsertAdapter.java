/*
 * Room's EntityInsertAdapter prepares the SQL from createQuery and calls bind to fill its
 * placeholders from one entity. One class serves all three tables, and kind decides both the
 * statement and the fields bound. Nothing here reads the database back; SavedTrackDao.insert
 * fetches the new row id itself after the adapter runs.
 */
package app.tracks.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.common.PointTextMapper;
import kotlin.collections.CollectionsKt;

/**
 * Binds rows for three tables; kind selects favorite_points, recent_points or saved_tracks. For
 * each kind, the bind order in bind must match the column list that createQuery returns.
 */
public final class LibraryInsertAdapter extends EntityInsertAdapter {
    // 0: favorite_points, 1: recent_points, else: saved_tracks
    public final int kind;

    /**
     * The dao is not kept; this constructor only selects the saved_tracks kind.
     */
    public LibraryInsertAdapter(SavedTrackDao dao) {
        this.kind = 2;
    }

    public LibraryInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(SQLiteStatement stmt, Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be the kind's entity type, or the cast throws ClassCastException.
                FavoritePoint point = (FavoritePoint) obj;
                // Placeholders are 1-based, from 1 for id through 11 for createdAt, in the order
                // of createQuery's column list.
                stmt.bindLong(1, point.id);
                stmt.bindText(2, point.name);
                stmt.bindDouble(3, point.lat);
                stmt.bindDouble(4, point.lng);
                stmt.bindDouble(5, point.minAlt);
                stmt.bindDouble(6, point.maxAlt);
                // Accuracy floats widen exactly to double, and LibraryStatement narrows them back
                // with a float cast.
                stmt.bindDouble(7, (double) point.minAcc);
                stmt.bindDouble(8, (double) point.maxAcc);
                // Speeds are int and widen to long without loss.
                stmt.bindLong(9, (long) point.minSpeedKph);
                stmt.bindLong(10, (long) point.maxSpeedKph);
                stmt.bindLong(11, point.createdAt);
                return;
            case 1:
                RecentPoint recent = (RecentPoint) obj;
                // An id of 0 reaches nullif in the query, so SQLite picks a new rowid; an id of 7
                // replaces row 7.
                stmt.bindLong(1, recent.id);
                stmt.bindDouble(2, recent.lat);
                stmt.bindDouble(3, recent.lng);
                stmt.bindLong(4, recent.usedAt);
                return;
            default:
                SavedTrack track = (SavedTrack) obj;
                stmt.bindLong(1, track.id);
                stmt.bindText(2, track.name);
                // The points text written here is what LibraryStatement decodes with
                // PointListCodec.decode, so both sides must agree on its format.
                stmt.bindText(3, CollectionsKt.joinToString(track.points, ";", "", "", -1, "...", new PointTextMapper(1)));
                stmt.bindLong(4, (long) track.lastPointIndex);
                stmt.bindLong(5, (long) track.minSpeedKph);
                stmt.bindLong(6, (long) track.maxSpeedKph);
                stmt.bindDouble(7, track.minAlt);
                stmt.bindDouble(8, track.maxAlt);
                stmt.bindDouble(9, (double) track.minAcc);
                stmt.bindDouble(10, (double) track.maxAcc);
                stmt.bindLong(11, track.createdAt);
                // isFavorite is stored as 1 or 0, and readers treat any nonzero value as true.
                stmt.bindLong(12, track.isFavorite ? 1 : 0);
                // lastUsedAt is bound at 13, the last placeholder, matching its place at the end
                // of the column list.
                stmt.bindLong(13, track.lastUsedAt);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif turns an id of 0 into NULL, so a new point with id 0 is not stored under
                // key 0. A row that conflicts on a nonzero id is replaced by INSERT OR REPLACE.
                return "INSERT OR REPLACE INTO `favorite_points` (`id`,`name`,`lat`,`lng`,`minAlt`,`maxAlt`,`minAcc`,`maxAcc`,`minSpeedKph`,`maxSpeedKph`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `recent_points` (`id`,`lat`,`lng`,`usedAt`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // lastUsedAt is always given here, so this insert never relies on the column's
                // DEFAULT 0.
                return "INSERT OR REPLACE INTO `saved_tracks` (`id`,`name`,`points`,`lastPointIndex`,`minSpeedKph`,`maxSpeedKph`,`minAlt`,`maxAlt`,`minAcc`,`maxAcc`,`createdAt`,`isFavorite`,`lastUsedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
