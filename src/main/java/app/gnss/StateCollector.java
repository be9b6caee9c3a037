package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.Unit;

/**
 * Mode 0 stores a new snapshot and refreshes the status. Mode 1 refreshes from the stored snapshot
 * and ignores the value. Other modes refresh the session and ignore the policy.
 */
public final class StateCollector implements w5.e_2 {
    public final int mode;
    public final GnssDiagnosticsActivity this$0;

    public StateCollector(GnssDiagnosticsActivity gnssDiagnosticsActivity, int mode) {
        this.mode = mode;
        this.this$0 = gnssDiagnosticsActivity;
    }

    @Override
    public final Object f(Object obj, z4.c_2 continuation) {
        switch (this.mode) {
            case 0:
                GnssSnapshot snapshot = (GnssSnapshot) obj;
                // Stored before updateStatus, so a later mode-1 call redraws this latest snapshot.
                this.this$0.latestSnapshot = snapshot;
                this.this$0.updateStatus(snapshot);
                break;
            case 1:
                this.this$0.updateStatus(this.this$0.latestSnapshot);
                break;
            default:
                GnssMonitoringPolicy policy = (GnssMonitoringPolicy) obj;
                int i = GnssDiagnosticsActivity.REQUEST_NONE;
                this.this$0.updateSession();
                break;
        }
        return Unit.INSTANCE;
    }
}
