/*
 * Runs as a Function1 on a SQLiteConnection, setting the isFavorite flag of one saved_tracks row
 * chosen by id, then closing the statement and returning Unit.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateFavorite implements Function1 {
    public final boolean isFavorite;
    public final long id;

    /**
     * Takes id first, unlike UpdateLastPointIndex and UpdateLastUsedAt, which take the new value
     * first.
     */
    public UpdateFavorite(long id, boolean isFavorite) {
        this.isFavorite = isFavorite;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            boolean isFavorite = this.isFavorite;
            long id = this.id;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement safeCompileStatement = db.prepare("UPDATE saved_tracks SET isFavorite = ? WHERE id = ?");
            try {
                SQLiteStatement stmt = safeCompileStatement;
                // The flag is stored as integer 1 for true and 0 for false.
                stmt.bindLong(1, isFavorite ? 1 : 0);
                stmt.bindLong(2, id);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                safeCompileStatement.close();
            }
        } catch (Throwable error) {
            // Any throwable, checked ones included, leaves unchanged since invoke declares none.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
