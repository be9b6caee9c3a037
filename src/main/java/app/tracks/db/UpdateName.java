/*
 * Runs as a Function1 on a SQLiteConnection that renames one row by id, with kind choosing the
 * table and statement. Kind 0 renames a favorite_points row, kind 1 renames a saved_tracks row and
 * marks it favorite in the same UPDATE, and any other kind only renames a saved_tracks row. Each
 * branch prepares, binds the name then the id, steps once, closes in finally and returns Unit.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateName implements Function1 {
    // 0: favorite point, 1: saved track marked as favorite, else: saved track
    public final int kind;
    public final String name;
    public final long id;

    /**
     * Parameters run kind, id, name, while the fields are declared kind, name, id.
     */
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
                    SQLiteConnection db = (SQLiteConnection) obj;
                    SQLiteStatement safeCompileStatement = db.prepare("UPDATE favorite_points SET name = ? WHERE id = ?");
                    try {
                        SQLiteStatement stmt = safeCompileStatement;
                        stmt.bindText(1, name);
                        stmt.bindLong(2, pointId);
                        stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement.close();
                    }
                case 1:
                    String name2 = this.name;
                    long trackId = this.id;
                    SQLiteConnection db2 = (SQLiteConnection) obj;
                    // Setting isFavorite in the same statement means the rename and the flag
                    // change land together or not at all.
                    SQLiteStatement safeCompileStatement2 = db2.prepare("UPDATE saved_tracks SET name = ?, isFavorite = 1 WHERE id = ?");
                    try {
                        SQLiteStatement stmt2 = safeCompileStatement2;
                        stmt2.bindText(1, name2);
                        stmt2.bindLong(2, trackId);
                        stmt2.step();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement2.close();
                    }
                // Any kind other than 0 or 1, such as 2 or -1, falls here and leaves isFavorite
                // untouched.
                default:
                    String name3 = this.name;
                    long renamedTrackId = this.id;
                    SQLiteConnection db3 = (SQLiteConnection) obj;
                    SQLiteStatement safeCompileStatement3 = db3.prepare("UPDATE saved_tracks SET name = ? WHERE id = ?");
                    try {
                        SQLiteStatement stmt3 = safeCompileStatement3;
                        stmt3.bindText(1, name3);
                        stmt3.bindLong(2, renamedTrackId);
                        stmt3.step();
                        return Unit.INSTANCE;
                    } finally {
                        safeCompileStatement3.close();
                    }
            }
        } catch (Throwable error) {
            // The cast to SQLiteConnection sits inside try, so a wrong argument type surfaces as
            // the ClassCastException itself.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
