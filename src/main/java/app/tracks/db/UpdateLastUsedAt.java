/*
 * Runs as a Function1 on a SQLiteConnection, writing lastUsedAt for one saved_tracks row chosen by
 * id and returning Unit; the statement is closed in finally and failures are rethrown as they are.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateLastUsedAt implements Function1 {
    public final long lastUsedAt;
    public final long id;

    /**
     * Value first, then id; swapping two longs compiles silently and updates the wrong row.
     */
    public UpdateLastUsedAt(long lastUsedAt, long id) {
        this.lastUsedAt = lastUsedAt;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long lastUsedAt = this.lastUsedAt;
            long id = this.id;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement safeCompileStatement = db.prepare("UPDATE saved_tracks SET lastUsedAt = ? WHERE id = ?");
            try {
                SQLiteStatement stmt = safeCompileStatement;
                stmt.bindLong(1, lastUsedAt);
                stmt.bindLong(2, id);
                // A missing id changes no row and raises no error.
                stmt.step();
                return Unit.INSTANCE;
            } finally {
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
