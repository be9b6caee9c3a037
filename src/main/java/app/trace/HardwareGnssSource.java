/*
 * Manages one registration of hardware GNSS status and measurement callbacks and reports receiver
 * health from it. setEnabled switches registration on or off, resetting the shared
 * MeasurementSession and raising its sessionId on each change, so listeners made for an earlier
 * session carry an outdated id. Start failures go through applyState, which records a terminal
 * state only for the current session, unregisters the callbacks and logs. snapshot reads the
 * session and reports satellite counts and freshness, downgrading a waiting or receiving receiver
 * to STALE when nothing has arrived for over ten seconds.
 */
package app.trace;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssMeasurementRequest;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.HandlerExecutor;

import app.compat.ApiCompat;
import app.gnss.BuilderCompat;
import app.gnss.MeasurementRequestCompat;
import app.ui.Preconditions;

import java.util.concurrent.Executor;
import kotlin.collections.SetsKt;

public final class HardwareGnssSource {
    public final Context context;
    public final LocationManager locationManager;
    public final TraceLogger logger;
    /**
     * Holds the per-session counters and timestamps that snapshot reads and applyState clears.
     */
    public final MeasurementSession session;
    public boolean started;
    public GnssMeasurementsListener measurementsCallback;
    public GnssStatusListener statusCallback;

    public HardwareGnssSource(Context context, LocationManager locationManager, TraceLogger logger) {
        this.context = context;
        this.locationManager = locationManager;
        this.logger = logger;
        MeasurementSession session = new MeasurementSession();
        session.receiverState = ReceiverState.OFF;
        this.session = session;
    }

    public void setEnabled(boolean enabled) {
        // Calls that repeat the current value do nothing, so the session id only rises on a real
        // change.
        if (enabled == started) return;

        // The stop phase runs in both directions, so enabling raises the id twice: from 4 to 5
        // when the old session closes and to 6 when the new one starts.
        session.sessionId += 1L;
        session.lastStatusAtMillis = null;
        session.lastMeasurementAtMillis = null;
        session.visibleSatellites = 0;
        session.usedSatellites = 0;
        session.receiverState = ReceiverState.OFF;
        started = false;
        unregisterCallbacks();

        if (!enabled) return;

        started = true;
        session.sessionId += 1L;
        session.lastStatusAtMillis = null;
        session.lastMeasurementAtMillis = null;
        session.visibleSatellites = 0;
        session.usedSatellites = 0;
        session.receiverState = ReceiverState.WAITING;
        session.startedAtMillis = ((Number) ElapsedRealtimeClock.CLOCK.invoke()).longValue();
        // Captured so that every listener and every applyState call below is tied to this session.
        long sessionId = session.sessionId;

        // Callbacks still registered here mean the previous cleanup failed.
        if (measurementsCallback != null || statusCallback != null) {
            applyState(this, sessionId, ReceiverState.ERROR);
            return;
        }

        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                applyState(this, sessionId, ReceiverState.PERMISSION_DENIED);
                return;
            }
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
                applyState(this, sessionId, ReceiverState.UNSUPPORTED);
                return;
            }
            if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
                applyState(this, sessionId, ReceiverState.LOCATION_DISABLED);
                return;
            }

            // Callbacks run on the main thread, through ApiCompat.mainExecutor on Android P and
            // later and otherwise through a handler on the main looper.
            Executor executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? ApiCompat.mainExecutor(context)
                    : new HandlerExecutor(new Handler(context.getMainLooper()));
            statusCallback = new GnssStatusListener(this, sessionId);
            // A false return means the platform refused the status callback; applyState then also
            // tries to unregister the listener just stored in statusCallback.
            if (!LocationManagerCompat.registerGnssStatusCallback(locationManager, executor, statusCallback)) {
                applyState(this, sessionId, ReceiverState.UNSUPPORTED);
                return;
            }

            measurementsCallback = new GnssMeasurementsListener(this, sessionId);
            boolean registered;
            // On Android S and later a GnssMeasurementRequest is built with full tracking off,
            // plus a one-second interval on Tiramisu and later; older versions use the compat
            // registration without a request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BuilderCompat.noop();
                GnssMeasurementRequest.Builder builder = BuilderCompat.disableFullTracking(
                        BuilderCompat.newMeasurementRequestBuilder());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    MeasurementRequestCompat.setOneSecondInterval(builder);
                }
                registered = locationManager.registerGnssMeasurementsCallback(builder.build(),
                        executor, measurementsCallback);
            } else {
                registered = LocationManagerCompat.registerGnssMeasurementsCallback(
                        locationManager, executor, measurementsCallback);
            }
            if (!registered) {
                applyState(this, sessionId, ReceiverState.UNSUPPORTED);
                return;
            }

            // Success is only logged; the state set to WAITING above is left unchanged here.
            logger.invoke("HARDWARE_GNSS registered=true fullTracking=false intervalMs="
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? 1000
                    : "platform-default"));
        } catch (SecurityException ignored) {
            // A SecurityException from any registration step is recorded as missing permission
            // rather than as a general error.
            applyState(this, sessionId, ReceiverState.PERMISSION_DENIED);
        } catch (Exception error) {
            applyState(this, sessionId, ReceiverState.ERROR);
            logger.invoke("HARDWARE_GNSS error=" + error.getClass().getSimpleName());
        }
    }

    public GnssSupportSnapshot snapshot() {
        long now = ((Number) ElapsedRealtimeClock.CLOCK.invoke()).longValue();
        // A reading counts as fresh for ten seconds.
        Number lastStatus = session.lastStatusAtMillis;
        boolean statusFresh;
        if (lastStatus != null) {
            long age = now - lastStatus.longValue();
            // Fresh means an age from 0 to 10000 ms inclusive, and a timestamp ahead of now is not
            // fresh. For a status at 20000, now at 30000 gives age 10000 and is still fresh, while
            // now at 30001 is not.
            statusFresh = 0L <= age && age < 10001L;
        } else {
            statusFresh = false;
        }
        Number lastMeasurement = session.lastMeasurementAtMillis;
        boolean measurementFresh;
        if (lastMeasurement != null) {
            long age = now - lastMeasurement.longValue();
            measurementFresh = 0L <= age && age < 10001L;
        } else {
            measurementFresh = false;
        }
        ReceiverState current = session.receiverState;
        // STALE applies only once the session has run over 10000 ms with neither reading fresh, so
        // a newly started session still reports WAITING. Terminal states pass through unchanged.
        ReceiverState reported = (current == ReceiverState.WAITING || current == ReceiverState.RECEIVING)
                && !statusFresh && !measurementFresh && now - session.startedAtMillis > 10000L
                ? ReceiverState.STALE
                : current;
        // Satellite counts read as 0 unless the status reading is fresh, so old counts are not
        // reported.
        return new GnssSupportSnapshot(reported, statusFresh ? session.visibleSatellites : 0,
                statusFresh ? session.usedSatellites : 0, measurementFresh, statusFresh);
    }

    public static void applyState(HardwareGnssSource source, long sessionId, ReceiverState newState) {
        MeasurementSession session = source.session;
        // Only these four terminal states are accepted; any other state reaches
        // Preconditions.throwIllegalArgument.
        ReceiverState[] terminal = new ReceiverState[] {
                ReceiverState.UNSUPPORTED, ReceiverState.LOCATION_DISABLED, ReceiverState.PERMISSION_DENIED, ReceiverState.ERROR};
        if (SetsKt.setOf(terminal).contains(newState)) {
            // Session fields are only overwritten for the current session, so a late failure from
            // an earlier session cannot replace newer state. Callbacks are unregistered and the
            // state is logged in either case.
            if (session.isCurrent(sessionId)) {
                session.lastStatusAtMillis = null;
                session.lastMeasurementAtMillis = null;
                session.visibleSatellites = 0;
                session.usedSatellites = 0;
                session.receiverState = newState;
            }
            source.unregisterCallbacks();
            source.logger.invoke("HARDWARE_GNSS state=" + newState);
            return;
        }
        Preconditions.throwIllegalArgument("Failed requirement.");
    }

    public void unregisterCallbacks() {
        // Each field is cleared only after its unregister succeeds. A failed unregister leaves it
        // set, which makes the next start report ERROR.
        if (measurementsCallback != null) {
            try {
                LocationManagerCompat.unregisterGnssMeasurementsCallback(locationManager, measurementsCallback);
                measurementsCallback = null;
                logger.invoke("HARDWARE_GNSS unregistered=measurements");
            } catch (Exception error) {
                logger.invoke("HARDWARE_GNSS cleanup=measurements error=" + error.getClass().getSimpleName());
            }
        }
        if (statusCallback != null) {
            try {
                LocationManagerCompat.unregisterGnssStatusCallback(locationManager, statusCallback);
                statusCallback = null;
                logger.invoke("HARDWARE_GNSS unregistered=status");
            } catch (Exception error) {
                logger.invoke("HARDWARE_GNSS cleanup=status error=" + error.getClass().getSimpleName());
            }
        }
    }
}
