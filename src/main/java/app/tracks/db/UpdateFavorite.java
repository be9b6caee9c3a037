package app.tracks.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets or clears the favorite flag of one saved track. Unlike UpdateName kind 1, this can also
 * clear it.
 */
public final class UpdateFavorite implements Function1 {
    public final boolean isFavorite;
    public final long id;

    public UpdateFavorite(long id, boolean isFavorite) {
        this.isFavorite = isFavorite;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            boolean isFavorite = this.isFavorite;
            long id = this.id;
            o1.a_2 db = (o1.a_2) obj;
            o1.c_2 safeCompileStatement = db.q("UPDATE saved_tracks SET isFavorite = ? WHERE id = ?");
            try {
                o1.c_2 stmt = safeCompileStatement;
                // Stored as 1 or 0; loading treats any nonzero value as true.
                stmt.b(1, isFavorite ? 1 : 0);
                stmt.b(2, id);
                stmt.n();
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
