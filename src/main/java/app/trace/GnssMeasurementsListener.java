package app.trace;

import android.location.GnssMeasurementsEvent;

/**
 * Every callback is ignored unless the session id it was created with is still active.
 */
public final class GnssMeasurementsListener extends GnssMeasurementsEvent.Callback {
    public final HardwareGnssSource owner;
    public final long sessionId;

    public GnssMeasurementsListener(HardwareGnssSource hardwareGnssSource, long j) {
        this.owner = hardwareGnssSource;
        this.sessionId = j;
    }

    @Override
    public final void onGnssMeasurementsReceived(GnssMeasurementsEvent gnssMeasurementsEvent) {
        gnssMeasurementsEvent.getClass();
        HardwareGnssSource hardwareGnssSource = this.owner;
        if (hardwareGnssSource.state.isActive(this.sessionId)) {
            int size = gnssMeasurementsEvent.getMeasurements().size();
            MeasurementSession measurementSession = hardwareGnssSource.state;
            long j = this.sessionId;
            // Checked again before writing. An empty batch leaves state unchanged but is still
            // logged.
            if (measurementSession.isActive(j) && size > 0) {
                measurementSession.lastMeasurementAtMillis = (Long) ElapsedRealtimeClock.CLOCK.a();
                measurementSession.receiverState = ReceiverState.RECEIVING;
            }
            TraceLogger diagnosticsHandler = hardwareGnssSource.logger;
            diagnosticsHandler.record("HARDWARE_GNSS measurements=" + size + " real=true");
        }
    }

    @Override
    public final void onStatusChanged(int i) {
        HardwareGnssSource hardwareGnssSource = this.owner;
        if (hardwareGnssSource.state.isActive(this.sessionId)) {
            // Code 0 maps to UNSUPPORTED and 2 to LOCATION_DISABLED; every other code is only
            // logged, leaving state untouched.
            if (i == 0) {
                HardwareGnssSource.applyState(hardwareGnssSource, this.sessionId, ReceiverState.UNSUPPORTED);
            } else if (i == 2) {
                HardwareGnssSource.applyState(hardwareGnssSource, this.sessionId, ReceiverState.LOCATION_DISABLED);
            } else {
                TraceLogger diagnosticsHandler = hardwareGnssSource.logger;
                diagnosticsHandler.record("HARDWARE_GNSS measurementStatus=" + i);
            }
        }
    }
}
