// the GnssSnapshot reducers that GnssRecorder.updateState applies, by kind
// (1 state, 2 position, 3 satellites, 4 time to first fix, 5-15 monitor and listener events).
package app.gnss;

import android.os.SystemClock;

import collections.EmptyMap;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Each instance is one update to a snapshot: invoke picks the change by kind and, except for kind
 * 9, builds it from the given snapshot.
 */
public class SnapshotReducer implements Function1 {
    public final int kind;
    /**
     * Read only by kinds 1 to 4: a GnssState, a PositionFix, a satellite list or a
     * time-to-first-fix Integer.
     */
    public final Object payload;

    public SnapshotReducer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Copies the snapshot with only its state replaced; the error, permission, unsupported and
     * disabled kinds use it too.
     */
    public static GnssSnapshot withState(GnssSnapshot snapshot, GnssState state) {
        return GnssSnapshot.copy(snapshot, state, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524286);
    }

    // Fresh means 0 to 5000 ms old, as in GnssSnapshot.
    public static boolean isFresh(Long elapsedMs, long nowMs) {
        // Both ends count: an age of 0 or 5000 is fresh, 5001 is not, and a timestamp later than
        // nowMs gives a negative age and is not fresh.
        return elapsedMs != null && nowMs - elapsedMs >= 0L && nowMs - elapsedMs <= 5000L;
    }

    @Override
    public final Object invoke(Object value) {
        GnssSnapshot snapshot = (GnssSnapshot) value;
        switch (this.kind) {
            case 1:
                return withState(snapshot, (GnssState) this.payload);
            case 2:
                return GnssSnapshot.copy(snapshot, null, null, null, null, (PositionFix) this.payload, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524271);
            case 3:
                // The satellite list is stamped with the current elapsed time, which kind 13 later
                // tests for freshness.
                return GnssSnapshot.copy(snapshot, null, (List) this.payload, SystemClock.elapsedRealtime(), null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524281);
            case 4:
                return GnssSnapshot.copy(snapshot, null, null, null, null, null, (Integer) this.payload, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524255);
            case 5:
                // The listeners of the last session could not all be removed.
                return withState(snapshot, GnssState.ERROR);
            case 6:
                return withState(snapshot, GnssState.PERMISSION);
            case 7:
                return withState(snapshot, GnssState.UNSUPPORTED);
            case 8:
                return withState(snapshot, GnssState.DISABLED);
            case 9:
                // A new session starts from an empty snapshot.
                return new GnssSnapshot(GnssState.WAITING, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524286);
            case 10:
            case 14:
                return GnssSnapshot.copy(snapshot, null, null, null, null, null, null, Boolean.FALSE, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524223);
            case 11:
                // Empties the assessments, the buffer map, the transitions and the detector's
                // result, and sets a zeroed RadioObservation.
                return GnssSnapshot.copy(snapshot, null, null, null, null, null, null, null, EmptyList.INSTANCE, EmptyMap.INSTANCE, EmptyList.INSTANCE, 0L, null, null, null, null, EmptyList.INSTANCE, 0L, null, new RadioObservation(0L, 0L, 0), 228479);
            case 12:
                return GnssSnapshot.copy(snapshot, null, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524279);
            case 13: {
                // A running session is ACTIVE while satellite or raw data is fresh, else WAITING.
                if (snapshot.state != GnssState.ACTIVE && snapshot.state != GnssState.WAITING) {
                    // A stopped or failed session is returned unchanged, so this kind never starts
                    // or stops a session.
                    return snapshot;
                }
                long nowMs = SystemClock.elapsedRealtime();
                // Example: satellites stamped at 1000 give ACTIVE at now 5500 (age 4500) and,
                // without fresh raw data, WAITING at now 7000 (age 6000).
                boolean fresh = isFresh(snapshot.satelliteElapsedMs, nowMs) || isFresh(snapshot.rawElapsedMs, nowMs);
                return withState(snapshot, fresh ? GnssState.ACTIVE : GnssState.WAITING);
            }
            default:
                // The GNSS engine stopped: its satellites are no longer current.
                return GnssSnapshot.copy(snapshot, null, EmptyList.INSTANCE, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 524281);
        }
    }
}
