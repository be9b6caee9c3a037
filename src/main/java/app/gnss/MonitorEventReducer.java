// the GnssRecorder reducers without payload (kinds 5-15 of SnapshotReducer).
package app.gnss;

public class MonitorEventReducer extends SnapshotReducer {
    public MonitorEventReducer(int kind) {
        // Forwards the kind and passes null as the second argument.
        super(kind, null);
    }
}
