/*
 * GNSS status callback registered by DeliveryMonitor. Each event becomes one tagged line through
 * monitor.log, so it shows up both in logcat and in the monitor's sink.
 */
package app.trace;

import android.location.GnssStatus;

import app.gnss2.UiUtils;
import kotlin.collections.CollectionsKt;

/**
 * Logs GNSS status events for diagnostics only; it keeps no state.
 */
public final class GnssStatusLogger extends GnssStatus.Callback {
    public final DeliveryMonitor monitor;

    public GnssStatusLogger(DeliveryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        // ttffMillis is the time to first fix that the platform reports for this start.
        monitor.log("GNSS_FIRST_FIX ttffMs=" + ttffMillis + " hardware=true");
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        // Counts satellites used in the fix across the reported indices. The overflow branch is
        // reached only if the count wraps past Integer.MAX_VALUE.
        int usedInFix = 0;
        for (int index : UiUtils.createIntRange(0, status.getSatelliteCount())) {
            if (status.usedInFix(index) && ++usedInFix < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        // visible counts all reported satellites and usedInFix only those used in the fix, for
        // example visible=12 usedInFix=7.
        monitor.log("GNSS_STATUS visible=" + status.getSatelliteCount()
                + " usedInFix=" + usedInFix + " hardware=true");
    }

    @Override
    public void onStarted() {
        monitor.log("GNSS_STARTED hardware=true");
    }

    @Override
    public void onStopped() {
        monitor.log("GNSS_STOPPED hardware=true");
    }
}
