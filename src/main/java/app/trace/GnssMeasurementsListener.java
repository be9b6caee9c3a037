/*
 * Receives raw GNSS measurement callbacks for one HardwareGnssSource session and mirrors them into
 * the shared MeasurementSession. Each callback first checks that its sessionId is still active, so
 * a listener left over from an earlier session does nothing. A non-empty batch stamps
 * lastMeasurementAtMillis and marks RECEIVING; status codes for unsupported or disabled location
 * switch the state through applyState.
 */
package app.trace;

import android.location.GnssMeasurementsEvent;

public final class GnssMeasurementsListener extends GnssMeasurementsEvent.Callback {
    public final HardwareGnssSource owner;
    public final long sessionId;

    public GnssMeasurementsListener(HardwareGnssSource owner, long sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
        // Fails fast with a NullPointerException on a null event.
        event.getClass();
        HardwareGnssSource source = this.owner;
        if (source.session.isActive(this.sessionId)) {
            int size = event.getMeasurements().size();
            MeasurementSession measurementSession = source.session;
            // Rechecked before writing; an empty batch skips the timestamp and state, so size 0
            // only logs measurements=0.
            if (measurementSession.isActive(this.sessionId) && size > 0) {
                measurementSession.lastMeasurementAtMillis = (Long) ElapsedRealtimeClock.CLOCK.invoke();
                measurementSession.receiverState = ReceiverState.RECEIVING;
            }
            // Logged for every batch of an active session, including empty ones.
            source.logger.record("HARDWARE_GNSS measurements=" + size + " real=true");
        }
    }

    @Override
    public final void onStatusChanged(int status) {
        HardwareGnssSource source = this.owner;
        if (source.session.isActive(this.sessionId)) {
            // STATUS_NOT_SUPPORTED maps to UNSUPPORTED and STATUS_LOCATION_DISABLED to
            // LOCATION_DISABLED; every other code is only logged, leaving state untouched.
            if (status == GnssMeasurementsEvent.Callback.STATUS_NOT_SUPPORTED) {
                HardwareGnssSource.applyState(source, this.sessionId, ReceiverState.UNSUPPORTED);
            } else if (status == GnssMeasurementsEvent.Callback.STATUS_LOCATION_DISABLED) {
                HardwareGnssSource.applyState(source, this.sessionId, ReceiverState.LOCATION_DISABLED);
            } else {
                source.logger.record("HARDWARE_GNSS measurementStatus=" + status);
            }
        }
    }
}
