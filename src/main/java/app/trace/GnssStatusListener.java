/*
 * Satellite-status callbacks for one HardwareGnssSource session, tied to it by sessionId. Each
 * status update counts satellites flagged usedInFix, stores clamped visible and used counts in the
 * shared MeasurementSession, stamps lastStatusAtMillis and marks RECEIVING. onFirstFix only logs,
 * and onStopped either resets the session to WAITING or moves it to a failure state. Callbacks for
 * a stale id, or for a session already outside WAITING and RECEIVING, do nothing.
 */
package app.trace;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

public final class GnssStatusListener extends GnssStatusCompat.Callback {
    public final HardwareGnssSource owner;
    public final long sessionId;

    public GnssStatusListener(HardwareGnssSource owner, long sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void onFirstFix(int firstFixMillis) {
        HardwareGnssSource source = this.owner;
        if (source.session.isActive(this.sessionId)) {
            source.logger.record("HARDWARE_GNSS firstFixMs=" + firstFixMillis);
        }
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatusCompat statusEvent) {
        GnssStatus status = statusEvent.wrapped;
        HardwareGnssSource source = this.owner;
        MeasurementSession measurementSession = source.session;
        if (measurementSession.isActive(this.sessionId)) {
            // Indices 0 until the satellite count; a count of zero or less gives an empty range
            // and a usedCount of 0.
            Iterable indices = RangesKt.until(0, status.getSatelliteCount());
            int usedCount;
            if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                usedCount = 0;
            } else {
                Iterator it = indices.iterator();
                int used = 0;
                while (true) {
                    // Using the primitive iterator lets nextInt read each index without boxing.
                    IntProgressionIterator progressionIterator = (IntProgressionIterator) it;
                    if (!progressionIterator.hasNext()) {
                        break;
                    }
                    if (status.usedInFix(progressionIterator.nextInt())) {
                        used++;
                        // The counter turns negative only after passing Integer.MAX_VALUE; the
                        // helper then throws an ArithmeticException.
                        if (used < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                usedCount = used;
            }
            int satelliteCount = status.getSatelliteCount();
            // Rechecked before writing so the shared session is updated only while still active.
            if (measurementSession.isActive(this.sessionId)) {
                int visible = 0;
                // A negative count is stored as 0.
                if (satelliteCount >= 0) {
                    visible = satelliteCount;
                }
                measurementSession.visibleSatellites = visible;
                // Used can never exceed visible: for example visible 12 and usedCount 15 store 12.
                measurementSession.usedSatellites = RangesKt.coerceIn(usedCount, 0, visible);
                measurementSession.lastStatusAtMillis = (Long) ElapsedRealtimeClock.CLOCK.invoke();
                measurementSession.receiverState = ReceiverState.RECEIVING;
            }
            // The log shows the raw satellite count, not the clamped value.
            source.logger.record("HARDWARE_GNSS visible=" + status.getSatelliteCount() + " usedInFix=" + usedCount + " real=true");
        }
    }

    @Override
    public final void onStopped() {
        HardwareGnssSource source = this.owner;
        if (source.session.isActive(this.sessionId)) {
            try {
                // When LocationManagerCompat.isLocationEnabled returns true, the session restarts at WAITING with counts cleared;
                // otherwise LOCATION_DISABLED. SecurityException maps to PERMISSION_DENIED, and
                // any other exception to ERROR.
                if (LocationManagerCompat.isLocationEnabled(source.locationManager)) {
                    source.session.reset(this.sessionId);
                    source.logger.record("HARDWARE_GNSS stopped=true");
                } else {
                    HardwareGnssSource.applyState(source, this.sessionId, ReceiverState.LOCATION_DISABLED);
                }
            } catch (SecurityException denied) {
                HardwareGnssSource.applyState(source, this.sessionId, ReceiverState.PERMISSION_DENIED);
            } catch (Exception error) {
                HardwareGnssSource.applyState(source, this.sessionId, ReceiverState.ERROR);
            }
        }
    }
}
