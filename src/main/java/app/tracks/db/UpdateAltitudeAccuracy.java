/*
 * Runs as a Function1 on a SQLiteConnection, writing new altitude and accuracy bounds into one
 * favorite_points row chosen by id and returning Unit. The statement is prepared, bound, stepped
 * once and closed in finally, and any throwable is rethrown unchanged.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateAltitudeAccuracy implements Function1 {
    public final double minAlt;
    public final double maxAlt;
    public final float minAcc;
    public final float maxAcc;
    public final long id;

    /**
     * Argument order is minAlt, maxAlt, minAcc, maxAcc, then id.
     */
    public UpdateAltitudeAccuracy(double minAlt, double maxAlt, float minAcc, float maxAcc, long id) {
        this.minAlt = minAlt;
        this.maxAlt = maxAlt;
        this.minAcc = minAcc;
        this.maxAcc = maxAcc;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            double minAlt = this.minAlt;
            double maxAlt = this.maxAlt;
            float minAcc = this.minAcc;
            float maxAcc = this.maxAcc;
            long id = this.id;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement safeCompileStatement = db.prepare("UPDATE favorite_points SET minAlt = ?, maxAlt = ?, minAcc = ?, maxAcc = ? WHERE id = ?");
            try {
                SQLiteStatement stmt = safeCompileStatement;
                stmt.bindDouble(1, minAlt);
                stmt.bindDouble(2, maxAlt);
                // The float bounds widen to double on binding, so 0.1f is stored as
                // 0.10000000149011612.
                stmt.bindDouble(3, minAcc);
                stmt.bindDouble(4, maxAcc);
                stmt.bindLong(5, id);
                // One step executes the update; an id with no row changes nothing and raises no
                // error.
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
