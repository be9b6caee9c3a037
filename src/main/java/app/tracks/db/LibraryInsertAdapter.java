package app.tracks.db;

import app.common.PointTextMapper;
import kotlin.collections.CollectionsKt;

/**
 * Binds rows for three tables; kind selects favorite_points, recent_points or saved_tracks. For
 * each kind, the bind order in a must match the column list that b returns.
 */
public final class LibraryInsertAdapter extends h1.c_2 {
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
    public final void a(o1.c_2 stmt, Object obj) {
        switch (this.kind) {
            case 0:
                FavoritePoint point = (FavoritePoint) obj;
                stmt.b(1, point.id);
                stmt.c(point.name, 2);
                stmt.a(3, point.lat);
                stmt.a(4, point.lng);
                stmt.a(5, point.minAlt);
                stmt.a(6, point.maxAlt);
                // Accuracy floats widen exactly to double, and LibraryStatement narrows them back
                // with a float cast.
                stmt.a(7, (double) point.minAcc);
                stmt.a(8, (double) point.maxAcc);
                stmt.b(9, (long) point.minSpeedKph);
                stmt.b(10, (long) point.maxSpeedKph);
                stmt.b(11, point.createdAt);
                return;
            case 1:
                RecentPoint recent = (RecentPoint) obj;
                stmt.b(1, recent.id);
                stmt.a(2, recent.lat);
                stmt.a(3, recent.lng);
                stmt.b(4, recent.usedAt);
                return;
            default:
                SavedTrack track = (SavedTrack) obj;
                stmt.b(1, track.id);
                stmt.c(track.name, 2);
                // The points text written here is what LibraryStatement decodes with
                // PointListCodec.decode, so both sides must agree on its format.
                stmt.c(CollectionsKt.joinToString(track.points, ";", "", "", -1, "...", new PointTextMapper(1)), 3);
                stmt.b(4, (long) track.lastPointIndex);
                stmt.b(5, (long) track.minSpeedKph);
                stmt.b(6, (long) track.maxSpeedKph);
                stmt.a(7, track.minAlt);
                stmt.a(8, track.maxAlt);
                stmt.a(9, (double) track.minAcc);
                stmt.a(10, (double) track.maxAcc);
                stmt.b(11, track.createdAt);
                // isFavorite is stored as 1 or 0, and readers treat any nonzero value as true.
                stmt.b(12, track.isFavorite ? 1 : 0);
                stmt.b(13, track.lastUsedAt);
                return;
        }
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                // nullif turns an id of 0 into NULL, so a new point with id 0 is not stored under
                // key 0. A row that conflicts on a nonzero id is replaced by INSERT OR REPLACE.
                return "INSERT OR REPLACE INTO `favorite_points` (`id`,`name`,`lat`,`lng`,`minAlt`,`maxAlt`,`minAcc`,`maxAcc`,`minSpeedKph`,`maxSpeedKph`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `recent_points` (`id`,`lat`,`lng`,`usedAt`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `saved_tracks` (`id`,`name`,`points`,`lastPointIndex`,`minSpeedKph`,`maxSpeedKph`,`minAlt`,`maxAlt`,`minAcc`,`maxAcc`,`createdAt`,`isFavorite`,`lastUsedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
