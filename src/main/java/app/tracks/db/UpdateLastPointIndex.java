/*
 * Runs as a Function1 on a SQLiteConnection, storing a new lastPointIndex for one saved_tracks row
 * chosen by id and returning Unit once the single update step is done.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateLastPointIndex implements Function1 {
    public final int lastPointIndex;
    public final long id;

    /**
     * Value comes before id here, the reverse of UpdateFavorite's constructor.
     */
    public UpdateLastPointIndex(int lastPointIndex, long id) {
        this.lastPointIndex = lastPointIndex;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int lastPointIndex = this.lastPointIndex;
            long id = this.id;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement safeCompileStatement = db.prepare("UPDATE saved_tracks SET lastPointIndex = ? WHERE id = ?");
            try {
                SQLiteStatement stmt = safeCompileStatement;
                // The int widens to long for binding, so any int, negative ones too, is stored
                // exactly.
                stmt.bindLong(1, (long) lastPointIndex);
                stmt.bindLong(2, id);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                // Closed in finally so a failed step still releases the statement.
                safeCompileStatement.close();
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
