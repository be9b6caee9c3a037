// GnssViewModel's recent measurement snapshots for the charts (running = a session is
// running, epochs = the snapshots, lastMeasuredAt = the last recorded measurement time).
package app.gnss;

public final class RecentMeasurements {
    public boolean running;
    public final w4.g_2 epochs = new w4.g_2();
    public Long lastMeasuredAt;

    public RecentMeasurements(int kind) {
    }
}
