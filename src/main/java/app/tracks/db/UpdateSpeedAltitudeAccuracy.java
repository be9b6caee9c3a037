/*
 * Runs as a Function1 on a SQLiteConnection, rewriting speed, altitude and accuracy bounds of one
 * saved_tracks row chosen by id in a single UPDATE and returning Unit. It mirrors
 * UpdateAltitudeAccuracy, which targets favorite_points and leaves speed out.
 */
package app.tracks.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateSpeedAltitudeAccuracy implements Function1 {
    public final int minSpeedKph;
    public final int maxSpeedKph;
    public final double minAlt;
    public final double maxAlt;
    public final float minAcc;
    public final float maxAcc;
    public final long id;

    /**
     * Seven arguments of mixed types; id is last, and the two int and two float pairs must not be
     * swapped since the compiler cannot catch swaps within a pair.
     */
    public UpdateSpeedAltitudeAccuracy(int minSpeedKph, int maxSpeedKph, double minAlt, double maxAlt, float minAcc, float maxAcc, long id) {
        this.minSpeedKph = minSpeedKph;
        this.maxSpeedKph = maxSpeedKph;
        this.minAlt = minAlt;
        this.maxAlt = maxAlt;
        this.minAcc = minAcc;
        this.maxAcc = maxAcc;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int minSpeedKph = this.minSpeedKph;
            int maxSpeedKph = this.maxSpeedKph;
            double minAlt = this.minAlt;
            double maxAlt = this.maxAlt;
            float minAcc = this.minAcc;
            float maxAcc = this.maxAcc;
            long id = this.id;
            SQLiteConnection db = (SQLiteConnection) obj;
            SQLiteStatement safeCompileStatement = db.prepare("UPDATE saved_tracks SET minSpeedKph = ?, maxSpeedKph = ?, minAlt = ?, maxAlt = ?, minAcc = ?, maxAcc = ? WHERE id = ?");
            try {
                SQLiteStatement stmt = safeCompileStatement;
                // Placeholders are bound 1 to 7 in SET order, with id at 7 for the WHERE clause;
                // ints widen to long.
                stmt.bindLong(1, (long) minSpeedKph);
                stmt.bindLong(2, (long) maxSpeedKph);
                stmt.bindDouble(3, minAlt);
                stmt.bindDouble(4, maxAlt);
                // Floats widen to double, so 2.5f stays exactly 2.5 while 0.1f becomes
                // 0.10000000149011612.
                stmt.bindDouble(5, (double) minAcc);
                stmt.bindDouble(6, (double) maxAcc);
                stmt.bindLong(7, id);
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
