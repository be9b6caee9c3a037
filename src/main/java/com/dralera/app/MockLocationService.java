/*
 * Runs a foreground Android service that produces simulated positions and hands them to
 * MockGpsDelivery's gps, network and fused backends. onStartCommand dispatches on the intent
 * action. A point start drifts around a fixed coordinate, while a track start hands off to
 * TrackStartTask; pause, resume, stop and settings actions adjust the running session. startMock
 * validates the repository's ranges, seeds altitude, accuracy and satellite count, enables the
 * backends and launches MockLoopTask on the main-thread scope. The static step methods read and
 * write the service's public fields directly. stopMock undoes each of these steps and bumps
 * sessionId.
 */
package com.dralera.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;


import collections.ArrayAsCollection;
import collections.EmptyMap;
import com.dralera.tools.R;


import dagger.hilt.android.internal.managers.ServiceComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import app.trace.RouteSteps;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.location.store.EndBehavior;
import app.location.store.FakeGpsRepository;


import app.trace.HardwareGnssSource;
import app.trace.MeasurementSession;
import app.trace.MockGpsDelivery;
import app.trace.DeliveryMonitor;
import app.trace.ReceiverState;
import app.trace.TimestampHolder;
import app.trace.TraceRecorder;

import app.ui.AppComponent;
import app.ui.MockLocationServiceInjector;
import app.ui.TraceRecorderReference;
import app.ui.MockLoopTask;
import app.ui.ServiceHolder;
import app.ui.TrackStartTask;

import app.gnss2.UiUtils;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Acts as its own Hilt GeneratedComponentManager: the component is built lazily on first request,
 * and initComponent pulls the repository, trace recorder, delivery and hardware GNSS source out of
 * it.
 */
public final class MockLocationService extends Service implements GeneratedComponentManager {

    /* ── Notification ──────────────────────────────────────────────── */
    public final int NOTIF_ID          = 101;
    /**
     * Used both to create the channel in onCreate and to build every notification, so the two must
     * stay identical or startForeground posts to a channel that does not exist.
     */
    public final String CHANNEL_ID     = "mock_location_channel";

    /* ── Running flag ──────────────────────────────────────────────── */
    public static boolean running = false;

    /* ── Coroutine scope ───────────────────────────────────────────── */
    public final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));

    /* ── Dependencies ──────────────────────────────────────────────── */
    public FakeGpsRepository repository; public TraceRecorder trace; public MockGpsDelivery publisher;
    /**
     * stopMock resets this source's measurement session fields directly and unregisters its
     * callbacks. startMock and ACTION_UPDATE_SETTINGS switch it on or off from the
     * "hardware_gnss_enabled" preference.
     */
    public HardwareGnssSource hardwareGnss;
    /**
     * Started at the end of startMock's backend setup and stopped in stopMock.
     */
    public DeliveryMonitor deliveryMonitor;
    public LocationManager locationManager;
    public final TimestampHolder clock = new TimestampHolder();
    /**
     * Coroutine launched by ACTION_START_TRACK. stopMock cancels it and clears the field, so a new
     * start never leaves an older track task running.
     */
    public Job trackJob;

    /* ── Runtime state ─────────────────────────────────────────────── */
    public double latitude  = 0.0;
    public double longitude = 0.0;
    /**
     * Always stored in m/s, converted from km/h by dividing by 3.6, so 3.6 km/h becomes 1.0 m/s.
     * currentSpeed eases toward it each step instead of jumping.
     */
    public double targetSpeed = 0.0;   // m/s
    public double currentSpeed = 0.0;  // m/s
    /**
     * elapsedRealtime in ms of the last pickNewTarget call. advanceAlongRoute picks a new target
     * after 10 s and driftStep after 5 s.
     */
    public long speedUpdatedAt = 0;
    public double altitude  = 0.0;     // metri
    public float  accuracy;            // precisione in metri
    public int satelliteCount;         // satelliti simulati
    /**
     * Degrees. driftStep can push it below 0 or past 360; buildLocation wraps it back into [0,
     * 360) before publishing.
     */
    public float bearing;
    /**
     * Metres travelled past the current waypoint along the current segment. It is reset to zero
     * when the route reverses.
     */
    public double distanceCarry = 0.0;

    /**
     * Anchor of drift mode. driftStep recomputes the position from this point every tick, so the
     * drift stays bounded by the velocity and drift offsets and does not accumulate.
     */
    public double startLatitude = 0.0;
    public double startLongitude = 0.0;
    /**
     * Despite the names, these hold offsets in metres from the start point, not speeds. driftStep
     * eases them toward eastTarget and northTarget and converts them to degrees.
     */
    public double eastVelocity = 0.0;  // metri
    public double northVelocity = 0.0; // metri
    /**
     * Chosen by pickNewTarget in drift mode, within ±10 m or, on a sprint, within ±25 m of the
     * start point.
     */
    public double eastTarget = 0.0;
    public double northTarget = 0.0;
    /**
     * Random walk that driftStep clamps to ±2 m in each direction.
     */
    public double eastDrift = 0.0;
    public double northDrift = 0.0;

    /**
     * Route as (latitude, longitude) pairs. An empty list means drift mode: pickNewTarget and
     * ACTION_UPDATE_SETTINGS branch on it, and advanceAlongRoute needs at least two points.
     */
    public List<Pair<Double, Double>> waypoints = EmptyList.INSTANCE;
    /**
     * Index of the waypoint where the current segment starts; nextIndex() gives the index of its
     * end point.
     */
    public int waypointIndex = 0;
    /**
     * Flipped by the reversing end behaviour in advanceAlongRoute; also passed to
     * RouteSteps.nextIndex to pick the segment's end.
     */
    public boolean forwardDirection = true;
    /**
     * buildNotification reads this to choose the text, icon and whether the toggle sends pause or
     * resume.
     */
    public boolean paused = false;
    public boolean followingRoute = false;
    /**
     * Incremented by every stopMock. ACTION_START_TRACK captures it before launching
     * TrackStartTask.
     */
    public long sessionId = 0L;

    /**
     * Double-checked locking guard for component. The field is volatile, so a thread that sees it
     * non-null also sees the manager fully constructed.
     */
    public final Object lock = new Object();
    public volatile ServiceComponentManager component;
    /**
     * Makes initComponent inject at most once per instance.
     */
    public boolean initialized = false;

    public long resumedAt = 0;
    /**
     * Set by acquireWakeLock to the elapsedRealtime of the latest acquire.
     */
    public long wakeLockAcquiredAt = 0;
    public long previousTickTime = 0;
    public long lastStatusRefreshMs = 0;
    public long lastProgressSaveMs = 0;

    /**
     * Timestamp holder created by startMock and passed to MockLoopTask. Pause and resume restamp
     * it, and stopMock nulls it so that later pause or resume commands touch nothing.
     */
    public TimestampHolder lastUpdate;
    /**
     * Single generator shared by all the step methods and by the initial speed pick.
     */
    public final Random random = new Random();
    /**
     * Created once and marked non-reference-counted, so each acquireWakeLock call restarts the
     * timeout instead of stacking holds that each need a release.
     */
    public PowerManager.WakeLock wakeLock;

    public Job simulationJob;

    /**
     * initComponent must run first, because repository() and trace() return injected fields that
     * stay null until it does.
     */
    @Override
    public void onCreate() {
        initComponent();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Diagnostics tracing follows the "enabled" flag in diagnosticsPrefs, default off.
        // onStartCommand reads it again so a change takes effect on the next command.
        trace().setEnabled(repository().diagnosticsPrefs.getBoolean("enabled", false));
        // The delivery monitor exists only in debuggable builds, so every use checks it for null.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Hands the monitor a reference naming TraceRecorder.record(String) on this service's
            // recorder.
            deliveryMonitor = new DeliveryMonitor(this, locationManager, new TraceRecorderReference(1, trace(), TraceRecorder.class, "record", "record(Ljava/lang/String;)V", 0, 0, 0));
        }
        /* Notification channel */
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Mock Location Service",
                NotificationManager.IMPORTANCE_LOW
        );
        // Must exist before startForeground posts to CHANNEL_ID. Recreating a channel that already
        // exists with the same ID does not create a second one.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /**
     * stopMock cancels the known jobs and releases the wake lock first; cancelling the scope
     * afterwards ends any other coroutine still running in it.
     */
    @Override
    public void onDestroy() { stopMock(); CoroutineScopeKt.cancel(scope, null); super.onDestroy(); }

    /**
     * Binding is refused; the service is driven only through start intents.
     */
    @Override public IBinder onBind(Intent intent) { return null; }

    /**
     * Lazily creates the ServiceComponentManager under lock and delegates to it.
     */
    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    /**
     * Called only from onCreate. It also calls super.onCreate() itself, which is why onCreate does
     * not.
     */
    public final void initComponent() {
        if (!this.initialized) {
            this.initialized = true;
            // The generated component is cast down to ServiceHolder to reach the application-level
            // AppComponent, whose providers supply the four dependencies.
            AppComponent injector = ((ServiceHolder) (MockLocationServiceInjector) this.generatedComponent()).app;
            this.repository = (FakeGpsRepository) injector.fakeGpsRepositoryProvider.get();
            this.trace = (TraceRecorder) injector.traceRecorderProvider.get();
            this.publisher = (MockGpsDelivery) injector.mockGpsDeliveryProvider.get();
            this.hardwareGnss = (HardwareGnssSource) injector.hardwareGnssSourceProvider.get();
        }
        // Runs whether or not injection happened on this call.
        super.onCreate();
    }

    public final HardwareGnssSource hardwareGnss() {
        return hardwareGnss;
    }

    public final MockGpsDelivery publisher() {
        return publisher;
    }

    public final FakeGpsRepository repository() {
        return repository;
    }

    public final TraceRecorder trace() {
        return trace;
    }

    /**
     * Every branch returns START_NOT_STICKY, so the system does not recreate the service with a
     * null intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        trace().setEnabled(repository().diagnosticsPrefs.getBoolean("enabled", false));
        // Logged before the null check, so a null intent or action still leaves a trace line.
        trace().trace("SERVICE_ACTION action=" + (intent == null ? null : intent.getAction()) + " paused=" + paused);

        String action = intent != null ? intent.getAction() : null;
        // An intent without an action tears down any session and stops the service.
        if (action == null) { stopMock(); stopSelf(); return START_NOT_STICKY; }

        switch (action) {
            case "ACTION_START": {
                // tryStartForeground already ran stopMock, so the previous session is gone before
                // the new coordinates are read.
                if (tryStartForeground()) {
                    followingRoute = false;
                    waypoints = EmptyList.INSTANCE;
                    // doubleExtra accepts Double, Float or numeric String extras and yields 0.0
                    // otherwise, so missing coordinates start the drift at 0, 0.
                    startLatitude = doubleExtra(intent, "lat");
                    startLongitude = doubleExtra(intent, "lng");
                    latitude = startLatitude;
                    longitude = startLongitude;
                    // Pick the initial target speed in km/h
                    double kmh = random.nextDouble() * 1.1 + 0.1;
                    // kmh falls in [0.1, 1.2): a draw of 0.5 gives 0.65 km/h, stored as about 0.18
                    // m/s.
                    targetSpeed = kmh / 3.6;
                    // Speed starts from rest and eases toward the target in the step methods.
                    currentSpeed = 0.0;
                    // On a validation failure startMock stops the mock and the service itself.
                    startMock();
                }
                break;
            }
            case "ACTION_START_TRACK": {
                if (tryStartForeground()) {
                    followingRoute = true;
                    // Captured after tryStartForeground's stopMock has already bumped sessionId,
                    // so it equals the value of the session just started; any later stop changes
                    // it.
                    final long startedSessionId = sessionId;
                    // -1 when the extra is absent.
                    final long trackId = intent.getLongExtra("track_id", -1L);
                    trackJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackStartTask(trackId, this, startedSessionId, intent, null));
                }
                break;
            }
            case "ACTION_PAUSE": {
                // A pause or resume that arrives with no running session just stops the service.
                if (running) {
                    paused = true;
                    repository().setPaused(true);
                    TimestampHolder update = lastUpdate;
                    // Restamps the holder shared with MockLoopTask with the current
                    // elapsedRealtime.
                    if (update != null) update.timestamp = SystemClock.elapsedRealtime();
                    // Reposting swaps the notification's text and makes its toggle send resume
                    // instead of pause.
                    updateNotification();
                } else {
                    stopSelf();
                }
                break;
            }
            case "ACTION_RESUME": {
                if (running) {
                    paused = false;
                    repository().setPaused(false);
                    TimestampHolder update = lastUpdate;
                    if (update != null) update.timestamp = SystemClock.elapsedRealtime();
                    updateNotification();
                } else {
                    stopSelf();
                }
                break;
            }
            case "ACTION_STOP": {
                stopMock();
                stopSelf();
                break;
            }
            case "ACTION_UPDATE_SETTINGS": {
                // Settings only apply to a running session; otherwise the service stops.
                if (!running) { stopSelf(); break; }
                int newSpeedKph = intent.getIntExtra("speed_kph", -1);
                // -1 marks the extra as absent, and 0 is accepted. The speed changes only in route
                // mode; drift mode keeps its own random targets. For example, 18 kph becomes 5.0
                // m/s.
                if (newSpeedKph >= 0 && !waypoints.isEmpty()) {
                    targetSpeed = newSpeedKph / 3.6;
                }
                hardwareGnss().setEnabled(repository().prefs.getBoolean("hardware_gnss_enabled", false));
                // The snapshot is published after the enable call so the UI sees the new hardware
                // GNSS state.
                repository().mockStatus.setValue(hardwareGnss().snapshot());
                trace().trace("BACKENDS " + publisher().describeStates());
                break;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Returns true only when the service is in the foreground and marked running. Every failure
     * path also stops the service, so callers only need to check the result.
     */
    public final boolean tryStartForeground() {
        // Clears any earlier session first, including its jobs, backends and wake lock.
        stopMock();
        FakeGpsRepository repo = repository();
        // Last location and metadata are cleared so observers show no data from the previous
        // session.
        repo.lastLocation.setValue(null);
        repo.metadata.setValue(EmptyMap.INSTANCE);
        // Without fine location the start is refused before the service enters the foreground.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            android.util.Log.e(TAG, "START_DENIED fine location permission missing");
            stopSelf();
            return false;
        }
        try {
            paused = false;
            repository().setPaused(false);
            // running and enabledState are set only after startForeground succeeds; any exception
            // it throws rolls everything back through the catch.
            startForeground(NOTIF_ID, buildNotification());
            running = true;
            repository().enabledState.setValue(Boolean.TRUE);
            // The state broadcast is limited to this app's own package.
            Intent intent = new Intent("com.dralera.app.STATE_CHANGED");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            android.util.Log.e(TAG, "FOREGROUND_START_ERROR", e);
            stopMock();
            stopSelf();
            return false;
        }
    }

    /**
     * The order matters: ranges are validated first, then initial values are seeded, output is
     * enabled, and the loop is launched last so every field it reads is already set.
     */
    public final void startMock() {
        try {
            // Simulation parameter validation
            validateRanges();

            double lat = this.latitude;
            // The abs check rejects infinities, and NaN fails every comparison, so non-finite or
            // out-of-range coordinates abort the start.
            if (!(Math.abs(lat) <= Double.MAX_VALUE && -90.0 <= lat && lat <= 90.0)) throw new IllegalArgumentException("Failed requirement.");

            double lng = this.longitude;
            if (!(Math.abs(lng) <= Double.MAX_VALUE && -180.0 <= lng && lng <= 180.0)) throw new IllegalArgumentException("Failed requirement.");

            double minAltitude = repository().getMinAltitude(); double maxAltitude = repository().getMaxAltitude();
            // Altitude starts at the midpoint of the range: 10 m and 50 m give 30 m.
            this.altitude = minAltitude + (maxAltitude - minAltitude) / 2.0;
            // The starting accuracy of 2.5 m is bounded by the configured range, so a minimum of 5
            // m and a maximum of 20 m give 5 m.
            this.accuracy = UiUtils.coerceIn(2.5f, repository().getMinAccuracy(), repository().getMaxAccuracy());
            // The starting satellite count of 18 is bounded the same way by the configured minimum
            // and maximum.
            this.satelliteCount = UiUtils.coerceIn(18, repository().minSatellites, repository().maxSatellites);
            acquireWakeLock();
            MockGpsDelivery delivery = publisher();
            delivery.gpsBackend.enable();
            delivery.networkBackend.enable();
            delivery.fusedBackend.enable();
            DeliveryMonitor deliveryMonitor = this.deliveryMonitor;
            if (deliveryMonitor != null) deliveryMonitor.start();
            hardwareGnss().setEnabled(repository().prefs.getBoolean("hardware_gnss_enabled", false));
            // Each session gets a fresh holder, so a loop left over from an older session keeps
            // its own and is not restamped.
            TimestampHolder update = new TimestampHolder();
            update.timestamp = SystemClock.elapsedRealtime();
            this.lastUpdate = update;
            this.simulationJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MockLoopTask(update, this, null));
        } catch (Exception e) {
            android.util.Log.e(TAG, "MOCK_START_ERROR", e);
            trace().trace("MOCK_START_ERROR error=" + e.getClass().getSimpleName());
            stopMock();
            stopSelf();
        }
    }

    public final String TAG = "MockLocationService";

    /**
     * Can be called with nothing running. Each handle is either null-checked or reset
     * unconditionally, and tryStartForeground and onDestroy both depend on that.
     */
    public final void stopMock() {
        // Bumped first, so a session id captured by an earlier ACTION_START_TRACK no longer
        // matches the current one.
        sessionId++;
        running = false;
        repository().enabledState.setValue(Boolean.FALSE);
        repository().setPaused(false);

        Job track = trackJob; if (track != null) track.cancel(null); trackJob = null;
        Job sim = simulationJob; if (sim != null) sim.cancel(null); simulationJob = null;
        // Nulled so that pause or resume after a stop has no holder to restamp.
        lastUpdate = null;
        // Reset the hardware GNSS measurement session
        HardwareGnssSource gnss = hardwareGnss();
        MeasurementSession session = gnss.session;
        // The measurement session gets a new id and its counters and timestamps are cleared, so
        // the next start begins with the receiver marked OFF.
        session.sessionId += 1L;
        session.lastStatusAtMillis = null;
        session.lastMeasurementAtMillis = null;
        session.visibleSatellites = 0;
        session.usedSatellites = 0;
        session.receiverState = ReceiverState.OFF;
        gnss.started = false;
        gnss.unregisterCallbacks();
        // The snapshot is published after the reset so the UI reflects the stopped receiver.
        repository().mockStatus.setValue(hardwareGnss().snapshot());
        DeliveryMonitor deliveryMonitor = this.deliveryMonitor;
        if (deliveryMonitor != null) deliveryMonitor.stop();
        MockGpsDelivery delivery = publisher();
        delivery.gpsBackend.disable();
        delivery.networkBackend.disable();
        delivery.fusedBackend.disable();

        trace().trace("SERVICE_STOP " + publisher().describeStates());
        // Flushes pending trace output before the service can be destroyed.
        trace().flush();
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // Release is attempted only while the lock is held, since the timeout may already have
        // released it.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        this.wakeLock = null;
        // Leaves the foreground and removes the ongoing notification.
        stopForeground(STOP_FOREGROUND_REMOVE);
        Intent intent = new Intent("com.dralera.app.STATE_CHANGED");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public final void acquireWakeLock() {
        PowerManager.WakeLock wl = wakeLock;
        if (wl == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FakeGPS:MockLock");
            wl.setReferenceCounted(false);
            wakeLock = wl;
        }
        // The timeout is 10 × 60 × 1000 = 600,000 ms. Because the lock is not reference-counted, a
        // repeat call only extends it.
        wl.acquire(10 * 60 * 1000L);
        wakeLockAcquiredAt = SystemClock.elapsedRealtime();
    }

    /**
     * Called at the start of every loop tick, before the step. The drift and route steps keep
     * their own state, so there is nothing to prepare.
     */
    public final void prepareTick() {
    }

    /**
     * Runs about once a second while mocking and reposts the notification, so its text and
     * toggle follow the current state.
     */
    public final void refreshStatus() {
        updateNotification();
    }

    /**
     * Route mode picks a speed uniformly between the repository's min and max km/h: 3 and 6 km/h
     * with a draw of 0.5 give 4.5 km/h, or 1.25 m/s. Drift mode picks new offsets and a slow speed
     * instead.
     */
    public final void pickNewTarget() {
        if (!waypoints.isEmpty()) {
            double min = repository().getMinSpeed() / 3.6;
            double max = repository().getMaxSpeed() / 3.6;
            targetSpeed = min + random.nextDouble() * (max - min);
        } else {
            // A 15 % chance of a sprint widens the target box from ±10 m to ±25 m; a draw of 0.75
            // with range 10 gives an offset of +5 m.
            boolean sprint = random.nextDouble() < 0.15;
            double range = sprint ? 25.0 : 10.0;
            eastTarget = (random.nextDouble() - 0.5) * range * 2;
            northTarget = (random.nextDouble() - 0.5) * range * 2;
            // The drift speed falls in [0.2, 1.5) km/h.
            double targetKmh = 0.2 + random.nextDouble() * 1.3;
            targetSpeed = targetKmh / 3.6;
        }
        // Restarts the repick timer that both step methods check.
        speedUpdatedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Each call moves altitude by up to ±5 % of its range, so a 40 m range allows ±2 m. Accuracy
     * moves by up to ±20 % of its range, and each value is then bounded to its range.
     */
    public static final void noiseStep(MockLocationService service) {
        Random random = service.random;
        service.altitude += (service.repository().getMaxAltitude() - service.repository().getMinAltitude()) * 0.1 * (random.nextDouble() - 0.5);
        service.altitude = UiUtils.coerceIn(service.altitude, service.repository().getMinAltitude(), service.repository().getMaxAltitude());
        service.accuracy += (service.repository().getMaxAccuracy() - service.repository().getMinAccuracy()) * 0.4f * (random.nextFloat() - 0.5f);
        service.accuracy = UiUtils.coerceIn(service.accuracy, service.repository().getMinAccuracy(), service.repository().getMaxAccuracy());

        // A 2 % chance adds 30 m to accuracy and drops 5 satellites, floored at 0. The spike is
        // applied after the bound, so it can exceed the maximum until the next call bounds it
        // again.
        if (random.nextDouble() < 0.02) {
            service.accuracy += 30;
            service.satelliteCount = Math.max(0, service.satelliteCount - 5);
        }
        // A 5 % chance redraws the count uniformly in [min, max]; when the two are equal it
        // becomes the minimum.
        if (random.nextDouble() < 0.05) {
            int range = service.repository().maxSatellites - service.repository().minSatellites;
            service.satelliteCount = service.repository().minSatellites + (range > 0 ? random.nextInt(range + 1) : 0);
        }
    }

    /**
     * Moves the position along the route by currentSpeed × deltaSeconds. It slows for upcoming
     * turns, handles the route end according to the end_behavior preference, and adds a little
     * jitter.
     */
    public static final void advanceAlongRoute(MockLocationService service, double deltaSeconds) {
        Random random = service.random;
        // With fewer than two points there is no segment to follow, so the position stays where it
        // is.
        if (service.waypoints.size() < 2) return;
        long now = SystemClock.elapsedRealtime();
        // A new target is picked after 10 s, or once the speed is within 0.1 m/s of the target.
        if (now - service.speedUpdatedAt > 10000 || Math.abs(service.currentSpeed - service.targetSpeed) < 0.1) {
            service.pickNewTarget();
        }

        // Collect the route points lying within the next 60 m
        List ahead = new ArrayList(new ArrayAsCollection(new Pair[]{new Pair(service.latitude, service.longitude)}, true));
        // The lookahead list starts at the current position and adds waypoints until 60 m have
        // been summed or RouteSteps.nextIndex stops advancing. Distance is counted from the
        // segment's start waypoint, not from the current position.
        int scanIndex = service.waypointIndex;
        double scanned = 0.0;
        while (scanned < 60.0) {
            int following = RouteSteps.nextIndex(service.waypoints, scanIndex, service.forwardDirection);
            if (following == scanIndex) {
                break;
            }
            scanned += distanceMeters(service.waypoints.get(scanIndex), service.waypoints.get(following));
            ahead.add(service.waypoints.get(following));
            scanIndex = following;
        }

        // 1000 m/s acts as no cap on straight stretches.
        double cornerCap = 1000.0;
        // A turn angle needs at least three points.
        if (ahead.size() >= 3) {
            double maxAngle = 0.0;
            for (int i = 0; i < ahead.size() - 2; i++) {
                float[] firstLeg = new float[2];
                Location.distanceBetween(((Number)((Pair)ahead.get(i)).getFirst()).doubleValue(), ((Number)((Pair)ahead.get(i)).getSecond()).doubleValue(), ((Number)((Pair)ahead.get(i + 1)).getFirst()).doubleValue(), ((Number)((Pair)ahead.get(i + 1)).getSecond()).doubleValue(), firstLeg);
                double firstBearing = firstLeg[1];
                float[] secondLeg = new float[2];
                Location.distanceBetween(((Number)((Pair)ahead.get(i + 1)).getFirst()).doubleValue(), ((Number)((Pair)ahead.get(i + 1)).getSecond()).doubleValue(), ((Number)((Pair)ahead.get(i + 2)).getFirst()).doubleValue(), ((Number)((Pair)ahead.get(i + 2)).getSecond()).doubleValue(), secondLeg);
                double diff = Math.abs(firstBearing - secondLeg[1]);
                // The bearing difference is folded into [0, 180]: bearings of 170 and -170 give
                // 340, which becomes 20 degrees.
                if (diff > 180) diff = 360 - diff;
                maxAngle = Math.max(maxAngle, diff);
            }

            // The sharpest turn sets the cap: under 15° no cap; under 45° 11.1 m/s (about 40
            // km/h); under 90° 5.5 m/s (about 20 km/h); otherwise 2.8 m/s (about 10 km/h).
            if (maxAngle < 15.0) cornerCap = 1000.0;
            else if (maxAngle < 45.0) cornerCap = 11.1;
            else if (maxAngle < 90.0) cornerCap = 5.5;
            else cornerCap = 2.8;
        }

        double cappedSpeed = Math.min(service.targetSpeed, cornerCap);
        // Braking closes 30 % of the gap per call and accelerating 10 %: from 0 toward 2 m/s the
        // first step reaches 0.2 m/s.
        double accel = (cappedSpeed < service.currentSpeed) ? 0.3 : 0.1;
        service.currentSpeed += (cappedSpeed - service.currentSpeed) * accel;

        service.distanceCarry += service.currentSpeed * deltaSeconds;
        // current and next are the ends of the segment the carried distance is measured along.
        Pair current = service.waypoints.get(service.waypointIndex);
        Pair next = service.waypoints.get(service.nextIndex());
        double segmentLength = distanceMeters(current, next);
        // distanceCarry holds the metres travelled past the current waypoint. Each pass uses up
        // one whole segment. A zero-length segment (a repeated point) is passed too, but at most
        // one route's worth of them a tick, so a route of identical points can't loop forever.
        int zeroLengthPassed = 0;
        while (service.distanceCarry >= segmentLength && (segmentLength > 0 || zeroLengthPassed++ < service.waypoints.size())) {
            service.distanceCarry -= segmentLength;
            int nextIndex = service.nextIndex();
            // The end is reached when the segment's end point is the route's last point going
            // forward, or its first point going backward.
            boolean atEnd = service.forwardDirection ? nextIndex == service.waypoints.size() - 1 : nextIndex == 0;
            if (!atEnd) {
                service.waypointIndex = nextIndex;
                current = service.waypoints.get(nextIndex);
                next = service.waypoints.get(service.nextIndex());
                segmentLength = distanceMeters(current, next);
            } else {
                service.waypointIndex = service.forwardDirection ? service.waypoints.size() - 1 : 0;
                SharedPreferences prefs = service.repository().prefs;
                // The name defaults to "STOP". EndBehavior.valueOf throws on a stored name it does
                // not know, and the switch maps the constants by position.
                String behaviorStr = prefs.getString("end_behavior", "STOP");
                switch (EndBehavior.valueOf(behaviorStr != null ? behaviorStr : "STOP").ordinal()) {
                    case 0:
                        // Restart from the first waypoint
                        service.waypointIndex = 0;
                        current = service.waypoints.get(0);
                        next = service.waypoints.get(service.nextIndex());
                        segmentLength = distanceMeters(current, next);
                        // The leftover carry is tested again against the first segment of the
                        // restarted route.
                        continue;
                    case 1:
                        // Reverse the direction of travel
                        service.forwardDirection = !service.forwardDirection;
                        // Leftover distance is dropped on reversal, so travel restarts from the
                        // end waypoint.
                        service.distanceCarry = 0.0;
                        current = service.waypoints.get(service.waypointIndex);
                        next = service.waypoints.get(service.nextIndex());
                        segmentLength = distanceMeters(current, next);
                        continue;
                    case 2:
                        // Park at the final waypoint and switch to drifting
                        service.latitude = service.waypoints.get(service.waypointIndex).getFirst();
                        service.longitude = service.waypoints.get(service.waypointIndex).getSecond();
                        service.startLatitude = service.latitude;
                        service.startLongitude = service.longitude;
                        // Emptying the route switches the service to drift mode around the parked
                        // point, at a target of 0.5 km/h.
                        service.waypoints = EmptyList.INSTANCE;
                        service.targetSpeed = 0.5 / 3.6;
                        return;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        // t is the fraction of the segment covered: 30 m of a 120 m segment gives 0.25. A
        // zero-length segment gives 0.
        double t = segmentLength > 0.0 ? service.distanceCarry / segmentLength : 0.0;
        // The jitter is up to ±0.15 m, converted at 111,111 m per degree of latitude; longitude is
        // further divided by cos(latitude).
        double driftLon = (random.nextDouble() - 0.5) * 0.3;
        double driftLat = (random.nextDouble() - 0.5) * 0.3;
        service.latitude = ((Number)current.getFirst()).doubleValue() + t * (((Number)next.getFirst()).doubleValue() - ((Number)current.getFirst()).doubleValue()) + driftLat * (1.0 / 111111.0);
        service.longitude = ((Number)current.getSecond()).doubleValue() + t * (((Number)next.getSecond()).doubleValue() - ((Number)current.getSecond()).doubleValue()) + driftLon * (1.0 / (111111.0 * Math.cos(Math.toRadians(((Number)current.getFirst()).doubleValue()))));
        float[] heading = new float[2];
        Location.distanceBetween(((Number)current.getFirst()).doubleValue(), ((Number)current.getSecond()).doubleValue(), ((Number)next.getFirst()).doubleValue(), ((Number)next.getSecond()).doubleValue(), heading);
        // The heading comes from the segment's direction, not from the jittered position.
        service.bearing = heading[1];
    }

    /**
     * Sets an absolute position: the start point plus the eased offset plus a bounded random walk.
     * For example, a northVelocity of 5 and a northDrift of 1 give 6 m, about 0.000054° north.
     */
    public static final void driftStep(MockLocationService service) {
        Random random = service.random;
        double metersPerDegree = 111111.0;

        long now = SystemClock.elapsedRealtime();
        // A new target is picked every 5 s.
        if (now - service.speedUpdatedAt > 5000) {
            service.pickNewTarget();
        }

        // Each call closes 5 % of the gap to the target speed and the target offsets.
        double accel = 0.05;
        service.currentSpeed += (service.targetSpeed - service.currentSpeed) * accel;
        service.eastVelocity += (service.eastTarget - service.eastVelocity) * accel;
        service.northVelocity += (service.northTarget - service.northVelocity) * accel;

        double jerk = 0.2;
        // Each call moves the drift by up to ±0.1 m, and the result is clamped to ±2 m.
        service.eastDrift += (random.nextDouble() - 0.5) * jerk;
        service.northDrift += (random.nextDouble() - 0.5) * jerk;
        service.eastDrift = UiUtils.coerceIn(service.eastDrift, -2.0, 2.0);
        service.northDrift = UiUtils.coerceIn(service.northDrift, -2.0, 2.0);

        service.latitude = service.startLatitude + (service.northVelocity + service.northDrift) * (1.0 / metersPerDegree);
        service.longitude = service.startLongitude + (service.eastVelocity + service.eastDrift) * (1.0 / (metersPerDegree * Math.cos(Math.toRadians(service.startLatitude))));

        // A 10 % chance picks a fresh whole-degree bearing from 0 to 359; otherwise the bearing
        // moves by up to ±10°.
        if (random.nextDouble() < 0.1) service.bearing = random.nextInt(360);
        else {
            service.bearing += (random.nextFloat() - 0.5f) * 20f;
        }
    }

    /**
     * Builds a Location from the given fix plus the service's current altitude, bearing and
     * satellite count. It throws IllegalArgumentException instead of publishing a non-finite or
     * out-of-range value.
     */
    public static final Location buildLocation(MockLocationService service, String provider, double lat, double lon,
                                          float accuracy, float speedMs, long timeMs, long elapsedNs) {
        double altitude = service.altitude;
        float bearingDegrees = service.bearing;
        int satellites = service.satelliteCount;
        if (!(Math.abs(lat) <= Double.MAX_VALUE && -90.0 <= lat && lat <= 90.0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(Math.abs(lon) <= Double.MAX_VALUE && -180.0 <= lon && lon <= 180.0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(Math.abs(altitude) <= Double.MAX_VALUE && Math.abs(accuracy) <= Float.MAX_VALUE && accuracy > 0f)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(Math.abs(bearingDegrees) <= Float.MAX_VALUE && Math.abs(speedMs) <= Float.MAX_VALUE && speedMs >= 0f)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Both the wall-clock time and the elapsed-realtime timestamp must be positive.
        if (!(timeMs > 0L && elapsedNs > 0L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(altitude);
        location.setAccuracy(accuracy);
        // Wraps the bearing into [0, 360): -30 gives -30 % 360 = -30, then +360 = 330, then % 360
        // = 330.
        location.setBearing(((bearingDegrees % 360f) + 360f) % 360f);
        location.setSpeed(speedMs);
        location.setTime(timeMs);
        location.setElapsedRealtimeNanos(elapsedNs);
        location.setVerticalAccuracyMeters(2f);
        location.setSpeedAccuracyMetersPerSecond(0.5f);
        location.setBearingAccuracyDegrees(5f);
        Bundle extras = new Bundle();
        // The satellite count is clamped to 0–100, and the visible and in-view counts are derived
        // from it as +4 and +6.
        final int sats = UiUtils.coerceIn(satellites, 0, 100);
        extras.putInt("satellites", sats);
        extras.putInt("visible_satellites", sats + 4);
        extras.putInt("satellitesInView", sats + 6);
        extras.putBoolean("com.dralera.app.simulatedSatellites", true);
        extras.putFloat("verticalAccuracy", 2f);
        extras.putFloat("speedAccuracy", 0.5f);
        extras.putFloat("bearingAccuracy", 5f);
        extras.putBoolean("mock", true);
        location.setExtras(extras);
        return location;
    }

    /**
     * Delegates the choice of the segment's end index to RouteSteps using the current direction.
     */
    public final int nextIndex() {
        return RouteSteps.nextIndex(waypoints, waypointIndex, forwardDirection);
    }

    /**
     * Returns the distance in metres from Location.distanceBetween. Both pairs must hold Numbers
     * as latitude then longitude.
     */
    public static double distanceMeters(Pair first, Pair second) {
        float[] result = new float[1];
        Location.distanceBetween(
                ((Number)first.getFirst()).doubleValue(),
                ((Number)first.getSecond()).doubleValue(),
                ((Number)second.getFirst()).doubleValue(),
                ((Number)second.getSecond()).doubleValue(),
                result
        );
        return result[0];
    }

    /**
     * Integer and Long extras, unparsable strings and missing keys all yield 0.0.
     */
    public static double doubleExtra(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras != null ? extras.get(key) : null;
        if (value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof String) {
            Double parsed = StringsKt.toDoubleOrNull((String) value);
            return parsed != null ? parsed : 0.0;
        }
        if (value instanceof Float) return ((Number) value).doubleValue();
        return 0.0;
    }

    /**
     * Accepts an Integer, a numeric String or a Double, which is truncated so 7.9 gives 7. A
     * Float, an unparsable string or a missing key returns the fallback.
     */
    public static final int speedKphExtra(MockLocationService service, Intent intent, int fallback) {
        Bundle extras = intent.getExtras();
        Object value = extras != null ? extras.get("speed_kph") : null;
        if (value instanceof Integer) return ((Number) value).intValue();
        if (value instanceof String) {
            Integer parsed = StringsKt.toIntOrNull((String) value);
            if (parsed != null) return parsed;
        } else if (value instanceof Double) {
            return (int) ((Number) value).doubleValue();
        }
        return fallback;
    }

    public final Notification buildNotification() {
        Intent stop = new Intent(this, MockLocationService.class);
        stop.setAction("ACTION_STOP");
        // Stop and toggle use different request codes so their PendingIntents stay distinct.
        // FLAG_UPDATE_CURRENT lets the toggle's action change when paused flips.
        PendingIntent stopPending = PendingIntent.getService(this, 0, stop, PENDING_INTENT_FLAGS);
        Intent toggle = new Intent(this, MockLocationService.class);
        toggle.setAction(paused ? "ACTION_RESUME" : "ACTION_PAUSE");
        PendingIntent togglePending = PendingIntent.getService(this, 1, toggle, PENDING_INTENT_FLAGS);
        Intent open = new Intent(this, MainActivity.class);
        PendingIntent openPending = PendingIntent.getActivity(this, 0, open, PENDING_INTENT_FLAGS);
        return new Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(paused ? getString(R.string.notification_paused) : getString(R.string.notification_running))
            .setSmallIcon(R.drawable.ic_map_pin)
            .setContentIntent(openPending)
            .setOngoing(true)
            .addAction(paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause, paused ? getString(R.string.notification_resume) : getString(R.string.notification_pause), togglePending)
            .addAction(R.drawable.ic_stop, getString(R.string.notification_stop), stopPending)
            .build();
    }

    /**
     * On Android 13 and later, the repost is skipped without notification permission. The
     * notification set by startForeground stays up but is not updated.
     */
    public final void updateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getSystemService(NotificationManager.class).notify(NOTIF_ID, buildNotification());
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
     * FLAG_UPDATE_CURRENT refreshes the extras and action of an existing match.
     */
    private static final int PENDING_INTENT_FLAGS = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * Checks the ranges in order: altitude, accuracy, speed, then satellites, and throws on the
     * first failure. Non-finite bounds fail the abs checks, the minimum accuracy must be above
     * zero, and at most 100 satellites matches buildLocation's clamp.
     */
    public final void validateRanges() {
        if (Math.abs(repository().getMinAltitude()) <= Double.MAX_VALUE && Math.abs(repository().getMaxAltitude()) <= Double.MAX_VALUE && repository().getMinAltitude() <= repository().getMaxAltitude()) {
            if (Math.abs(repository().getMinAccuracy()) <= Float.MAX_VALUE && Math.abs(repository().getMaxAccuracy()) <= Float.MAX_VALUE && repository().getMinAccuracy() > 0f && repository().getMinAccuracy() <= repository().getMaxAccuracy()) {
                if (repository().getMinSpeed() < 0 || repository().getMinSpeed() > repository().getMaxSpeed()) {
                    throw new IllegalArgumentException("Invalid speed range");
                }
                if (repository().minSatellites < 0 || repository().minSatellites > repository().maxSatellites || repository().maxSatellites > 100) throw new IllegalArgumentException("Invalid simulated satellites range");
            } else {
                throw new IllegalArgumentException("Invalid accuracy range");
            }
        } else {
            throw new IllegalArgumentException("Invalid altitude range");
        }
    }
}
