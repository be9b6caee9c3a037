/*
 * Wraps each library read or delete as a function of an SQLiteConnection, which DaoMembers hands
 * to performSuspending to run. The three delete kinds bind the id into a DELETE and return Unit.
 * Kind 2 runs a SELECT and maps the first row to a SavedTrack. Each prepared statement is closed
 * in its own finally block, and any error leaves through rethrow exactly as it was thrown.
 */
package app.tracks.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.tracks.PointListCodec;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One database action per instance, chosen by kind. Any kind outside 0 to 2 deletes a saved track.
 */
public final class LibraryStatement implements Function1 {
    // 0: delete favorite point, 1: delete recent point, 2: load saved track, else: delete saved track
    public final int kind;
    /**
     * The row id that every kind binds into its statement.
     */
    public final long id;

    /**
     * The dao argument is not stored; this constructor only fixes kind to 2.
     */
    public LibraryStatement(long id, SavedTrackDao dao) {
        this.kind = 2;
        this.id = id;
    }

    /**
     * DaoMembers uses kind 0 for favorite points and kind 1 for recent points.
     */
    public LibraryStatement(int kind, long id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // The try covers every kind, so errors from prepare, bind or step all reach the one catch
        // below.
        try {
            switch (this.kind) {
                case 0:
                    long favoriteId = this.id;
                    // obj must be the connection that performSuspending passes in; any other type
                    // throws ClassCastException.
                    SQLiteConnection db = (SQLiteConnection) obj;
                    // Deleting an id that has no row changes nothing and raises no error.
                    SQLiteStatement safeCompileStatement = db.prepare("DELETE FROM favorite_points WHERE id = ?");
                    try {
                        SQLiteStatement stmt = safeCompileStatement;
                        stmt.bindLong(1, favoriteId);
                        // id is the primary key, so at most one row is removed, and a DELETE
                        // yields no rows to read, so one step is enough.
                        stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the statement on both the normal path and
                        // the throwing path.
                        safeCompileStatement.close();
                    }
                case 1:
                    long recentId = this.id;
                    SQLiteConnection db2 = (SQLiteConnection) obj;
                    SQLiteStatement safeCompileStatement2 = db2.prepare("DELETE FROM recent_points WHERE id = ?");
                    try {
                        SQLiteStatement stmt2 = safeCompileStatement2;
                        stmt2.bindLong(1, recentId);
                        // Same shape as kind 0, on recent_points.
                        stmt2.step();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement2.close();
                    }
                case 2:
                    // getById runs this load as a read-only call.
                    long trackId = this.id;
                    SQLiteConnection db3 = (SQLiteConnection) obj;
                    // Columns are found by name below, so unlike DaoMembers' observeAll, this load
                    // does not depend on the table's column order.
                    SQLiteStatement safeCompileStatement3 = db3.prepare("SELECT * FROM saved_tracks WHERE id = ?");
                    try {
                        SQLiteStatement stmt3 = safeCompileStatement3;
                        // Binding before the column lookups is fine, because the lookups read only
                        // column names, which a prepared statement knows before any step.
                        stmt3.bindLong(1, trackId);
                        // getColumnIndexOrThrow throws if a named column is missing, before any
                        // row is read, so all thirteen saved_tracks columns must be present.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "name");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "points");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "lastPointIndex");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "minSpeedKph");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "maxSpeedKph");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "minAlt");
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "maxAlt");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "minAcc");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "maxAcc");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "createdAt");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "isFavorite");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "lastUsedAt");
                        SavedTrack savedTrack = null;
                        // Only the first row is read. With no matching row the result is null.
                        if (stmt3.step()) {
                            // Integer columns come back as long and are narrowed to int.
                            // isFavorite is true for any nonzero value. The points text goes
                            // through PointListCodec.decode, so it must stay in the format the
                            // saved_tracks insert writes.
                            savedTrack = new SavedTrack(stmt3.getLong(columnIndex), stmt3.getText(columnIndex2), PointListCodec.decode(stmt3.getText(columnIndex3)), (int) stmt3.getLong(columnIndex4), (int) stmt3.getLong(columnIndex5), (int) stmt3.getLong(columnIndex6), stmt3.getDouble(columnIndex7), stmt3.getDouble(columnIndex8), (float) stmt3.getDouble(columnIndex9), (float) stmt3.getDouble(columnIndex10), stmt3.getLong(columnIndex11), ((int) stmt3.getLong(columnIndex12)) != 0, stmt3.getLong(columnIndex13));
                        }
                        // Returned as Object; SavedTrackDao.getById casts it back to SavedTrack?.
                        return savedTrack;
                    } finally {
                        safeCompileStatement3.close();
                    }
                default:
                    // Same delete shape, on saved_tracks; the track's points go with its row
                    // because they are stored in it.
                    long deletedTrackId = this.id;
                    SQLiteConnection db4 = (SQLiteConnection) obj;
                    SQLiteStatement safeCompileStatement4 = db4.prepare("DELETE FROM saved_tracks WHERE id = ?");
                    try {
                        SQLiteStatement stmt4 = safeCompileStatement4;
                        stmt4.bindLong(1, deletedTrackId);
                        stmt4.step();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement4.close();
                    }
            }
        } catch (Throwable error) {
            // Every throwable, checked or not, leaves invoke unchanged rather than wrapped.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast performs no check and the original throwable propagates as it
        // is.
        throw (T) thrown;
    }
}
