/*
 * Owns the GNSS status, GNSS measurement and location listener registrations and publishes a
 * GnssSnapshot through a StateFlow. start always calls stop first. stop resets session storage,
 * bumps the generation so listeners from older registrations drop their callbacks, unregisters
 * each listener and clears the measurement window. Every state change goes through updateState: it
 * applies a reducer to the current snapshot, stamps the clocks, then runs the jam/spoof detector
 * and, after it, the observation tracker on the result.
 */
package app.gnss;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.core.location.LocationManagerCompat;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Owns the GNSS/location listener registrations and the published diagnostics state. */
public final class GnssRecorder {
    public final Context context;
    public final SessionStorage storage;
    public final LocationManager locationManager;
    public GnssStatusListener statusCallback;
    public GnssMeasurementListener measurementCallback;
    public LocationForwarder locationListener;
    public final MeasurementBuffer measurementBuffer = new MeasurementBuffer();
    public final JamSpoofDetector jamSpoofDetector = new JamSpoofDetector();
    public final ObservationTracker observationTracker = new ObservationTracker();
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524287));
    /**
     * Read-only view of stateFlow for collectors; writes go only through updateState.
     */
    public final StateFlow state;
    /**
     * Listeners capture this value when built and compare it on every callback; only stop
     * increments it.
     */
    public int generation;
    public boolean running;

    public GnssRecorder(Context context, SessionStorage storage) {
        this.context = context;
        this.storage = storage;
        this.locationManager = context.getSystemService(LocationManager.class);
        this.state = FlowKt.asStateFlow(stateFlow);
    }

    public final void start(GnssState state) {
        // Stopping first removes registrations left by an earlier start and makes their listeners
        // stale before the new state is reduced in.
        stop();
        updateState(new SnapshotReducer(1, state));
    }

    public final void stop() {
        // Closes any open recording channel and rewrites the recording state.
        storage.reset();
        // A new generation makes callbacks of earlier registrations ignore themselves.
        generation += 1;
        running = false;
        GnssStatusListener status = statusCallback;
        Object result = Unit.INSTANCE;
        Object result2;
        if (status != null) {
            // Each unregister is wrapped on its own, so one throwing does not keep the others from
            // running; a failed unregister leaves its field set.
            try {
                LocationManagerCompat.unregisterGnssStatusCallback(locationManager, status);
                result2 = result;
            } catch (Throwable failure) {
                result2 = new Result.Failure(failure);
            }
            if (!(result2 instanceof Result.Failure)) {
                statusCallback = null;
            }
        }
        GnssMeasurementListener measurement = measurementCallback;
        if (measurement != null) {
            try {
                LocationManagerCompat.unregisterGnssMeasurementsCallback(locationManager, measurement);
                result2 = result;
            } catch (Throwable failure) {
                result2 = new Result.Failure(failure);
            }
            if (!(result2 instanceof Result.Failure)) {
                measurementCallback = null;
            }
        }
        LocationForwarder location = locationListener;
        if (location != null) {
            try {
                locationManager.removeUpdates(location);
                result2 = result;
            } catch (Throwable failure) {
                result2 = new Result.Failure(failure);
            }
            if (!(result2 instanceof Result.Failure)) {
                locationListener = null;
            }
        }
        measurementBuffer.clearWindow();
        // True only when all three fields are null, meaning each listener was absent or was
        // unregistered without throwing; a failure is reported as not idle.
        boolean idle = statusCallback == null && measurementCallback == null && locationListener == null;
        updateState(new ScanStateReducer(idle));
    }

    // Stamps the reduced state with the current clocks, then lets the detectors refine it.
    public final void updateState(Function1 next) {
        MutableStateFlow flow = this.stateFlow;
        // The first copy sets the monotonic time from SystemClock.elapsedRealtime and the wall
        // time from System.currentTimeMillis, so the detector below sees the fresh wallMs.
        GnssSnapshot updated = GnssSnapshot.copy((GnssSnapshot) next.invoke(flow.getValue()), null, null, null, null, null, null, null, null, null, null, SystemClock.elapsedRealtime(), null, null, null, null, null, System.currentTimeMillis(), null, null, 457727);
        // The detector's result is stored on the snapshot before the tracker runs, so the tracker
        // sees detector output.
        GnssSnapshot controlled = GnssSnapshot.copy(updated, null, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, jamSpoofDetector.process(updated, updated.wallMs), 0L, null, null, 491519);
        // Only this final copy is published; the intermediate snapshots are never visible to
        // collectors.
        flow.setValue(GnssSnapshot.copy(controlled, null, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, observationTracker.update(controlled), 262143));
    }
}
