/*
 * Serves as a Function1 callback with two behaviors chosen by kind: for kind 0 it reads up to
 * limit recent_points rows, newest usedAt first, from the SQLiteConnection it receives into a list
 * of RecentPoint; for any other kind it treats its argument as a GnssSnapshot and returns
 * GnssSnapshot.copy called with limit as one argument. Every failure is rethrown unwrapped.
 */
package app.tracks.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.gnss.GnssSnapshot;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class RecentPointQuery implements Function1 {
    // 0: load recent points, else: copy a snapshot with the stored value
    public final int kind;
    /**
     * Bound to LIMIT in kind 0; passed into GnssSnapshot.copy otherwise.
     */
    public final int limit;

    public RecentPointQuery(int limit, int kind) {
        this.kind = kind;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    int limit = this.limit;
                    SQLiteConnection db = (SQLiteConnection) obj;
                    // A limit of 5 yields at most five rows; SQLite treats a negative LIMIT as no
                    // bound.
                    SQLiteStatement safeCompileStatement = db.prepare("SELECT * FROM recent_points ORDER BY usedAt DESC LIMIT ?");
                    try {
                        SQLiteStatement stmt = safeCompileStatement;
                        stmt.bindLong(1, (long) limit);
                        // Column positions are resolved once by name before stepping, and a
                        // missing column throws before any row is read.
                        int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "usedAt");
                        ArrayList arrayList = new ArrayList();
                        while (stmt.step()) {
                            arrayList.add(new RecentPoint(stmt.getLong(columnIndex), stmt.getDouble(columnIndex2), stmt.getDouble(columnIndex3), stmt.getLong(columnIndex4)));
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement even when a read throws.
                        safeCompileStatement.close();
                    }
                default:
                    int value = this.limit;
                    return GnssSnapshot.copy((GnssSnapshot) obj, null, null, null, null, null, value, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524255);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
