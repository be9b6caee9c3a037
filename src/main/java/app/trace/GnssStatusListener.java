package app.trace;

import android.location.GnssStatus;

import java.util.Collection;
import java.util.Iterator;

/**
 * Bound to one session id; every callback returns early once that session is no longer active.
 */
public final class GnssStatusListener extends c6.b_2 {
    public final HardwareGnssSource owner;
    public final long sessionId;

    public GnssStatusListener(HardwareGnssSource hardwareGnssSource, long j) {
        this.owner = hardwareGnssSource;
        this.sessionId = j;
    }

    @Override
    public final void j(int i) {
        HardwareGnssSource hardwareGnssSource = this.owner;
        if (hardwareGnssSource.state.isActive(this.sessionId)) {
            TraceLogger diagnosticsHandler = hardwareGnssSource.logger;
            // Only logs; session state is left unchanged.
            diagnosticsHandler.record("HARDWARE_GNSS firstFixMs=" + i);
        }
    }

    @Override
    public final void k(c0.a_2 statusEvent) {
        GnssStatus status = statusEvent.a;
        HardwareGnssSource hardwareGnssSource = this.owner;
        MeasurementSession measurementSession = hardwareGnssSource.state;
        long j = this.sessionId;
        if (measurementSession.isActive(j)) {
            // Walks the index range from 0 and the satellite count, counting satellites marked
            // used in fix; an empty range gives 0.
            o5.a_2 indices = i6.d_2.I(0, status.getSatelliteCount());
            int usedCount;
            if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                usedCount = 0;
            } else {
                Iterator it = indices.iterator();
                int i2 = 0;
                while (true) {
                    o5.b_2 progressionIterator = (o5.b_2) it;
                    if (!progressionIterator.i) {
                        break;
                    }
                    if (status.usedInFix(progressionIterator.nextInt())) {
                        i2++;
                        // Counter overflow ends in a throw rather than a negative count.
                        if (i2 < 0) {
                            w4.j_2.A();
                            throw null;
                        }
                    }
                }
                usedCount = i2;
            }
            int satelliteCount = status.getSatelliteCount();
            MeasurementSession measurementSession2 = hardwareGnssSource.state;
            long j2 = this.sessionId;
            if (measurementSession2.isActive(j2)) {
                int i = 0;
                // A negative satellite count is stored as 0.
                if (satelliteCount >= 0) {
                    i = satelliteCount;
                }
                measurementSession2.visibleSatellites = i;
                measurementSession2.usedSatellites = i6.d_2.k(usedCount, 0, i);
                measurementSession2.lastStatusAtMillis = (Long) ElapsedRealtimeClock.CLOCK.a();
                measurementSession2.receiverState = ReceiverState.RECEIVING;
            }
            TraceLogger diagnosticsHandler = hardwareGnssSource.logger;
            // Logs the raw satellite count, which can differ from the stored value when negative.
            diagnosticsHandler.record("HARDWARE_GNSS visible=" + status.getSatelliteCount() + " usedInFix=" + usedCount + " real=true");
        }
    }

    @Override
    public final void l() {
        HardwareGnssSource hardwareGnssSource = this.owner;
        if (hardwareGnssSource.state.isActive(this.sessionId)) {
            try {
                // When c0.h.a returns true, the session restarts at WAITING with counts cleared;
                // otherwise LOCATION_DISABLED. SecurityException maps to PERMISSION_DENIED, and
                // any other exception to ERROR.
                if (c0.h.a(hardwareGnssSource.locationManager)) {
                    hardwareGnssSource.state.reset(this.sessionId);
                    hardwareGnssSource.logger.record("HARDWARE_GNSS stopped=true");
                } else {
                    HardwareGnssSource.applyState(hardwareGnssSource, this.sessionId, ReceiverState.LOCATION_DISABLED);
                }
            } catch (SecurityException unused) {
                HardwareGnssSource.applyState(hardwareGnssSource, this.sessionId, ReceiverState.PERMISSION_DENIED);
            } catch (Exception unused2) {
                HardwareGnssSource.applyState(hardwareGnssSource, this.sessionId, ReceiverState.ERROR);
            }
        }
    }
}
