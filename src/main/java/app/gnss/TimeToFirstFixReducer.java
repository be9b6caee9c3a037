// the time-to-first-fix reducer (kind 4 of SnapshotReducer).
package app.gnss;

public final class TimeToFirstFixReducer extends SnapshotReducer {
    /**
     * The kind argument is ignored; the payload is the time to first fix.
     */
    public TimeToFirstFixReducer(int ttffMs, int kind) {
        super(4, Integer.valueOf(ttffMs));
    }
}
