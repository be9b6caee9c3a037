// GnssViewModel's recent measurement snapshots for the charts (running = a session is
// running, epochs = the snapshots, lastMeasuredAt = the last recorded measurement time).
package app.gnss;

import collections.RingBuffer;

public final class RecentMeasurements {
    public boolean running;
    public final RingBuffer epochs = new RingBuffer();
    public Long lastMeasuredAt;

    /**
     * The kind argument is ignored; a new instance is not running, has an empty snapshot buffer
     * and no last measurement time.
     */
    public RecentMeasurements(int kind) {
    }
}
