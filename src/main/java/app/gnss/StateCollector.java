/*
 * Forwards flow emissions to the activity, with mode choosing the handling. Mode 0 stores the
 * emitted GnssSnapshot as the latest one and refreshes the status from it. Mode 1 ignores the
 * value and refreshes from the stored snapshot. Any other mode casts the value to
 * GnssMonitoringPolicy and refreshes the session.
 */
package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
    public final int mode;
    public final GnssDiagnosticsActivity activity;

    public StateCollector(GnssDiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                GnssSnapshot snapshot = (GnssSnapshot) value;
                this.activity.latestSnapshot = snapshot;
                this.activity.updateStatus(snapshot);
                break;
            case 1:
                // Uses the snapshot kept by mode 0, so it reflects whatever mode 0 last stored.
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
