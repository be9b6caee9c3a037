package app.tracks.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Renames one row; kind picks the table and whether the track also becomes a favorite. Kinds other
 * than 0 and 1 rename a saved track only.
 */
public final class UpdateName implements Function1 {
    // 0: favorite point, 1: saved track marked as favorite, else: saved track
    public final int kind;
    public final String name;
    public final long id;

    public UpdateName(int kind, long id, String name) {
        this.kind = kind;
        this.name = name;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String name = this.name;
                    long pointId = this.id;
                    o1.a_2 db = (o1.a_2) obj;
                    o1.c_2 safeCompileStatement = db.q("UPDATE favorite_points SET name = ? WHERE id = ?");
                    try {
                        o1.c_2 stmt = safeCompileStatement;
                        stmt.c(name, 1);
                        stmt.b(2, pointId);
                        // No row with pointId means no change and no error.
                        stmt.n();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement.close();
                    }
                case 1:
                    String name2 = this.name;
                    long trackId = this.id;
                    o1.a_2 db2 = (o1.a_2) obj;
                    // Renaming through kind 1 also sets isFavorite to 1. A rename through the
                    // default kind never clears it.
                    o1.c_2 safeCompileStatement2 = db2.q("UPDATE saved_tracks SET name = ?, isFavorite = 1 WHERE id = ?");
                    try {
                        o1.c_2 stmt2 = safeCompileStatement2;
                        stmt2.c(name2, 1);
                        stmt2.b(2, trackId);
                        stmt2.n();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement2.close();
                    }
                default:
                    String name3 = this.name;
                    long renamedTrackId = this.id;
                    o1.a_2 db3 = (o1.a_2) obj;
                    o1.c_2 safeCompileStatement3 = db3.q("UPDATE saved_tracks SET name = ? WHERE id = ?");
                    try {
                        o1.c_2 stmt3 = safeCompileStatement3;
                        stmt3.c(name3, 1);
                        stmt3.b(2, renamedTrackId);
                        stmt3.n();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement3.close();
                    }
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
