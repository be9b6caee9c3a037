package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.Unit;

/**
 * Mode 0 stores a new snapshot and refreshes the status. Mode 1 refreshes from the stored snapshot
 * and ignores the value. Other modes refresh the session and ignore the policy.
 */
public final class StateCollector implements w5.e_2 {
    public final int mode;
    public final GnssDiagnosticsActivity activity;

    public StateCollector(GnssDiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object f(Object value, z4.c_2 continuation) {
        switch (this.mode) {
            case 0:
                GnssSnapshot snapshot = (GnssSnapshot) value;
                // Stored before updateStatus, so a later mode-1 call redraws this latest snapshot.
                this.activity.latestSnapshot = snapshot;
                this.activity.updateStatus(snapshot);
                break;
            case 1:
                this.activity.updateStatus(this.activity.latestSnapshot);
                break;
            default:
                GnssMonitoringPolicy policy = (GnssMonitoringPolicy) value;
                this.activity.updateSession();
                break;
        }
        return Unit.INSTANCE;
    }
}
