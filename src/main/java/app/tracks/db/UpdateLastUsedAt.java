package app.tracks.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets lastUsedAt for one saved track and leaves every other column unchanged.
 */
public final class UpdateLastUsedAt implements Function1 {
    public final long lastUsedAt;
    public final long id;

    public UpdateLastUsedAt(long lastUsedAt, long id) {
        this.lastUsedAt = lastUsedAt;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            long lastUsedAt = this.lastUsedAt;
            long id = this.id;
            o1.a_2 db = (o1.a_2) obj;
            o1.c_2 safeCompileStatement = db.q("UPDATE saved_tracks SET lastUsedAt = ? WHERE id = ?");
            try {
                o1.c_2 stmt = safeCompileStatement;
                stmt.b(1, lastUsedAt);
                stmt.b(2, id);
                // A missing id leaves the table unchanged, without error.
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
