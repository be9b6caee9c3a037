/*
 * Tests the location-mocking service and its quick-settings tile. The service is built with a
 * start intent, and further intents go through the same controller. The main-looper clock is then
 * advanced so the service's ticks publish fixes through the LocationManager, shadowed by
 * TestProviderShadow. Results are read from the last known locations, the service's own fields,
 * the notification, and the repository taken from the app's generated component. Saved tracks come
 * from Room on another thread, so run and await mix short sleeps with idling. Ranges, speed and
 * end behaviour come from the fakegps_prefs file, written before the service starts.
 */
package com.dralera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.service.quicksettings.Tile;

import app.location.store.FakeGpsRepository;
import app.trace.GnssSupportSnapshot;
import app.trace.ReceiverState;
import app.ui.AppComponent;
import app.tracks.db.SavedTrack;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestProviderShadow.class)
public class MockLocationServiceTest {
    /**
     * M_LAT converts metres north to degrees using about 111111 m per degree. M_LNG also divides
     * by cos(latitude): at 45 degrees, cos is about 0.7071, so one metre east is about 1/78568, or
     * 1.27e-5 degrees.
     */
    static final double LAT = 45.0, LNG = 9.0, M_LAT = 1 / 111111.0, M_LNG = 1 / (111111.0 * Math.cos(Math.toRadians(LAT)));

    final Application app = RuntimeEnvironment.getApplication();
    final LocationManager lm = app.getSystemService(LocationManager.class);
    final SharedPreferences prefs = app.getSharedPreferences("fakegps_prefs", 0);
    ServiceController<MockLocationService> controller;

    @Before
    public void grant() {
        // Fine location and notification permissions are granted before each test, before any
        // service is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stop() {
        // Destroys the service started last so it stops ticking. The controller is null when a
        // test never started one.
        if (controller != null) controller.destroy();
    }

    // The app's one repository, as the graph provides it to the service and the tile.
    FakeGpsRepository repository() {
        return (FakeGpsRepository) ((AppComponent) ((FakeGpsApp) app).generatedComponent()).fakeGpsRepositoryProvider.get();
    }

    MockLocationService start(Intent intent) {
        // Runs onCreate, then onStartCommand with flags 0 and startId 1. The controller is kept
        // for send and for destroy.
        controller = Robolectric.buildService(MockLocationService.class, intent).create().startCommand(0, 1);
        return controller.get();
    }

    Intent intent(String action) {
        return new Intent(app, MockLocationService.class).setAction(action);
    }

    void send(Intent intent) {
        // withIntent swaps in a new intent on the live service, then delivers it as a second start
        // command. Every later send reuses startId 2.
        controller.withIntent(intent).startCommand(0, 2);
    }

    // Advances the clock; a tick that waits for Room's thread leaves nothing scheduled on the main
    // looper, and is let finish before time moves on.
    static void run(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Moves in 50 ms steps, so run(250) gives five steps.
        for (long t = 0; t < ms; t += 50) {
            looper.idleFor(Duration.ofMillis(50));
            // A zero next-task time means nothing is queued. The loop then sleeps 2 ms and idles,
            // up to 100 times (about 200 ms), so background work can post its result before time
            // moves on.
            for (int i = 0; i < 100 && looper.getNextScheduledTaskTime().isZero(); i++) {
                Thread.sleep(2);
                looper.idle();
            }
        }
    }

    // Room answers on its own thread: idle the main looper until the condition holds.
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 5 ms, about 2 s, before the final assert fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static float distance(double lat, double lng, Location l) {
        float[] d = new float[1];
        // distanceBetween writes the distance in metres into d[0].
        Location.distanceBetween(lat, lng, l.getLatitude(), l.getLongitude(), d);
        return d[0];
    }

    boolean stateChangedSent() {
        // Scans every broadcast sent since the last clear, so a test clears them first when it
        // needs only later ones.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.dralera.app.STATE_CHANGED".equals(i.getAction()));
    }

    static Object suspend(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws InterruptedException {
        // Calls a Kotlin suspend function from Java. runBlocking hands its continuation to call,
        // which passes it as the last argument. The result is returned once the function
        // completes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((kotlin.coroutines.Continuation<Object>) c));
    }

    @Test
    public void startAtPointMocksGpsNetworkAndFusedNearIt() throws Exception {
        MockLocationService service = start(intent("ACTION_START").putExtra("lat", LAT).putExtra("lng", LNG).putExtra("speed_kph", 30));
        assertTrue(MockLocationService.running);
        // The foreground notification uses id 101 on channel mock_location_channel.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("mock_location_channel", shadowOf(service).getLastForegroundNotification().getChannelId());
        assertTrue(stateChangedSent());
        // After 2 s of ticks, the gps, network and fused providers must each hold a fix within 40
        // m of the start point.
        run(2000);
        for (String provider : new String[] {"gps", "network", "fused"}) {
            Location fix = lm.getLastKnownLocation(provider);
            assertNotNull(provider, fix);
            assertTrue(provider, distance(LAT, LNG, fix) < 40);
        }
        controller.destroy();
        // Cleared so the log check below sees only the second start.
        ShadowLog.clear();

        // Latitude 91 is out of range: the service does not run, stops itself and logs
        // MOCK_START_ERROR.
        start(intent("ACTION_START").putExtra("lat", 91.0).putExtra("lng", LNG));
        assertFalse(MockLocationService.running);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(ShadowLog.getLogsForTag("MockLocationService").stream().anyMatch(l -> l.msg.equals("MOCK_START_ERROR")));
    }

    @Test
    public void trackFollowsRouteWithCornerCapEndBehaviourAndProgress() throws Exception {
        // A fixed 36 km/h is 10 m/s. STOP ends the run at the last point.
        prefs.edit().putInt("min_speed", 36).putInt("max_speed", 36).putString("end_behavior", "STOP").commit();
        // 50 m north, then a sharp turn (135 degrees) and about 140 m south-east.
        List<Pair<Double, Double>> route = Arrays.asList(new Pair<>(LAT, LNG), new Pair<>(LAT + 50 * M_LAT, LNG),
                new Pair<>(LAT - 50 * M_LAT, LNG + 100 * M_LNG));
        FakeGpsRepository repo = repository();
        // insertTrack is a suspend function, and its result is the new track id.
        long id = (Long) suspend(c -> repo.insertTrack("route", (List) route, c));
        repo.setLastTrackId(id);

        MockLocationService service = start(intent("ACTION_START_TRACK").putExtra("track_id", id).putExtra("speed_kph", 36).putExtra("start_index", 0));
        // Waypoints load from Room asynchronously, so the test waits until all three points are
        // present.
        await(() -> service.waypoints.size() == 3);
        double beforeCorner = 0, afterCorner = 0;
        // Up to 240 steps of 250 ms, which is 60 s of clock time. The loop ends early when STOP
        // empties the waypoints.
        for (int i = 0; i < 240 && !service.waypoints.isEmpty(); i++) {
            run(250);
            // Peak speed on the first leg, which approaches the corner, is kept apart from the
            // peak after it.
            if (service.waypointIndex == 0) beforeCorner = Math.max(beforeCorner, service.currentSpeed);
            else afterCorner = Math.max(afterCorner, service.currentSpeed);
        }
        // Before the 135-degree corner the speed peaks at no more than 2.8. On the straight leg
        // after it the speed exceeds 5.
        assertTrue("capped " + beforeCorner, beforeCorner > 1 && beforeCorner <= 2.8);
        assertTrue("straight " + afterCorner, afterCorner > 5);
        assertTrue(service.waypoints.isEmpty());
        // Finishing under STOP marks routeFinished in the published metadata. The final fix lies
        // within 30 m of the last point.
        assertEquals(Boolean.TRUE, ((Map) repo.metadata.getValue()).get("routeFinished"));
        assertTrue(distance(route.get(2).getFirst(), route.get(2).getSecond(), lm.getLastKnownLocation("gps")) < 30);
        // The saved track's lastPointIndex is 1 after the three-point route.
        assertEquals(1, ((SavedTrack) suspend(c -> repo.getSavedTrack(id, c))).lastPointIndex);

        for (String behaviour : new String[] {"LOOP", "REVERSE"}) {
            controller.destroy();
            prefs.edit().putString("end_behavior", behaviour).commit();
            // The start intent has no track_id, so the run follows this two-point route: 50 m
            // north.
            repo.points = route.subList(0, 2);
            MockLocationService again = start(intent("ACTION_START_TRACK").putExtra("speed_kph", 36));
            boolean reachedEnd = false, back = false;
            for (int i = 0; i < 240 && !back; i++) {
                run(250);
                // Converts latitude into metres north of the start. More than 40 m counts as the
                // end; below 10 m after that counts as back.
                double north = (again.latitude - LAT) / M_LAT;
                reachedEnd |= north > 40;
                back = reachedEnd && north < 10;
            }
            // Both behaviours come back toward the start and keep running, with waypoints left.
            // forwardDirection stays true only under LOOP.
            assertTrue(behaviour, back && !again.waypoints.isEmpty());
            assertEquals(behaviour, behaviour.equals("LOOP"), again.forwardDirection);
        }

        // A repeated point is a zero-length leg that is passed like any other.
        controller.destroy();
        repo.points = Arrays.asList(route.get(0), route.get(0), route.get(1));
        MockLocationService repeated = start(intent("ACTION_START_TRACK").putExtra("speed_kph", 36));
        // After 3 s the zero-length first leg has been passed: the service is on leg 1 and more
        // than 5 m north.
        run(3000);
        assertEquals(1, repeated.waypointIndex);
        assertTrue((repeated.latitude - LAT) / M_LAT > 5);
    }

    @Test
    public void altitudeAccuracyAndSatellitesVaryWithinTheSavedRanges() throws Exception {
        prefs.edit().putFloat("min_alt", 100f).putFloat("max_alt", 120f).putFloat("min_acc", 3f).putFloat("max_acc", 5f).commit();
        MockLocationService service = start(intent("ACTION_START").putExtra("lat", LAT).putExtra("lng", LNG));
        // The seed is set after start, so ticks from here on draw a repeatable sequence.
        service.random.setSeed(7);
        java.util.Set<Double> altitudes = new java.util.HashSet<>();
        java.util.Set<Integer> satellites = new java.util.HashSet<>();
        // 200 ticks of 250 ms. Every fix must stay within the saved ranges.
        for (int i = 0; i < 200; i++) {
            run(250);
            Location fix = lm.getLastKnownLocation("gps");
            altitudes.add(fix.getAltitude());
            satellites.add(fix.getExtras().getInt("satellites"));
            assertTrue(fix.getAltitude() >= 100 && fix.getAltitude() <= 120);
            float acc = fix.getAccuracy();
            // A degraded fix adds 30 m for one tick.
            assertTrue("accuracy " + acc, acc >= 3 && acc <= 5 || acc >= 33 && acc <= 35);
            int sats = fix.getExtras().getInt("satellites");
            // The satellite count stays between 0 and the repository's maxSatellites.
            assertTrue("satellites " + sats, sats >= 0 && sats <= service.repository().maxSatellites);
        }
        // More than 10 distinct altitudes and more than one satellite count show the values change
        // rather than stay fixed.
        assertTrue(altitudes.size() > 10);
        assertTrue(satellites.size() > 1);
    }

    @Test
    public void pauseResumeUpdateAndStopFromTheNotification() throws Exception {
        // Speed fixed at 36 km/h on a route of 500 m north.
        prefs.edit().putInt("min_speed", 36).putInt("max_speed", 36).commit();
        // No saved track: the repository's current route.
        repository().points = Arrays.asList(new Pair<>(LAT, LNG), new Pair<>(LAT + 500 * M_LAT, LNG));
        MockLocationService service = start(intent("ACTION_START_TRACK").putExtra("speed_kph", 36));
        run(3000);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Replays the first notification action's saved intent through the live service, which
        // pauses it.
        send(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        assertTrue(service.paused);
        run(500);
        // The frozen fix is read 500 ms after the pause, and must be unchanged two seconds later
        // with speed 0.
        Location frozen = lm.getLastKnownLocation("gps");
        run(2000);
        Location later = lm.getLastKnownLocation("gps");
        assertEquals(frozen.getLatitude(), later.getLatitude(), 0);
        assertEquals(0f, later.getSpeed(), 0);
        // Notification 101 is posted again with the paused text. Its first action resumes and its
        // second stops.
        Notification paused = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101);
        assertEquals(app.getString(com.dralera.tools.R.string.notification_paused), paused.extras.getString(Notification.EXTRA_TEXT));

        send(shadowOf(paused.actions[0].actionIntent).getSavedIntent());
        run(2000);
        assertTrue(lm.getLastKnownLocation("gps").getLatitude() > later.getLatitude());

        send(intent("ACTION_UPDATE_SETTINGS").putExtra("speed_kph", 18));
        // 18 km/h becomes a target of 5.0 (18 / 3.6).
        assertEquals(5.0, service.targetSpeed, 1e-9);

        // Cleared so stateChangedSent reports only the broadcast caused by the stop.
        shadowOf(app).clearBroadcastIntents();
        send(shadowOf(paused.actions[1].actionIntent).getSavedIntent());
        assertFalse(MockLocationService.running);
        // Stopping clears running, removes every test provider, leaves the foreground, stops the
        // service and broadcasts STATE_CHANGED.
        assertTrue(((TestProviderShadow) Shadow.extract(lm)).testProviders.isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(stateChangedSent());
    }

    @Test
    public void tileShowsTheStateAndStopsOrStartsAtTheLastTrackOrPoint() throws Exception {
        // The tile is created without binding. onStartListening makes it show the current state.
        MockLocationTile tile = Robolectric.buildService(MockLocationTile.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        start(intent("ACTION_START").putExtra("lat", LAT).putExtra("lng", LNG));
        run(1000);
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        // Cleared so the next started service read is the one the tile requested.
        shadowOf(app).clearStartedServices();
        tile.onClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_STOP", stop.getAction());
        // The tile only requests the stop, so the intent is delivered to the running service here.
        send(stop);
        run(100);
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        // The service saved its last point; the tile starts there at the minimum speed.
        tile.onClick();
        Intent atPoint = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_START", atPoint.getAction());
        // With no last track, the tile restarts within 1 m of the last gps fix, at the
        // repository's minimum speed.
        assertTrue(distance(atPoint.getDoubleExtra("lat", 0), atPoint.getDoubleExtra("lng", 0), lm.getLastKnownLocation("gps")) < 1);
        assertEquals(repository().getMinSpeed(), atPoint.getIntExtra("speed_kph", -1));

        // A last track wins over the last point.
        repository().setLastTrackId(42L);
        tile.onClick();
        Intent onTrack = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_START_TRACK", onTrack.getAction());
        assertEquals(42L, onTrack.getLongExtra("track_id", -1));
        repository().setLastTrackId(null);
    }

    @Test
    public void publishesTelemetryReceiverStatusAndDeliveryTrace() throws Exception {
        // The delivery trace is kept in debuggable builds only.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Diagnostics on, hardware GNSS on and the GPS feature present: the setup under which this
        // test expects a receiver status and a delivery trace.
        app.getSharedPreferences("fakegps_diagnostics", 0).edit().putBoolean("enabled", true).commit();
        prefs.edit().putBoolean("hardware_gnss_enabled", true).commit();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        MockLocationService service = start(intent("ACTION_START").putExtra("lat", LAT).putExtra("lng", LNG));
        run(1000);

        FakeGpsRepository repo = repository();
        // lastLocation holds a (lat, lng) Pair that matches the gps fix.
        Pair last = (Pair) repo.lastLocation.getValue();
        Location fix = lm.getLastKnownLocation("gps");
        assertEquals(fix.getLatitude(), (Double) last.getFirst(), 1e-6);
        Map telemetry = (Map) repo.metadata.getValue();
        // In point mode the published index is 0. Altitude, accuracy and satellites match the fix
        // just published.
        assertEquals(0, telemetry.get("index"));
        assertEquals((double) fix.getAltitude(), (Double) telemetry.get("altitude"), 1e-6);
        assertEquals(fix.getAccuracy(), (Float) telemetry.get("accuracy"), 1e-6);
        assertEquals(fix.getExtras().getInt("satellites"), telemetry.get("satellites"));
        // Before any GnssStatus arrives, the receiver state is WAITING.
        assertEquals(ReceiverState.WAITING, ((GnssSupportSnapshot) repo.mockStatus.getValue()).status);

        // Two GPS satellites. The third boolean is usedInFix: true for svid 3 and false for svid
        // 7, which gives visible 2 and usedInFix 1.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 35f, 40f, 120f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 20f, 10f, 200f, true, true, false, false, 0f, false, 0f)
                .build();
        ((TestProviderShadow) Shadow.extract(lm)).simulateGnssStatus(status);
        run(500);
        GnssSupportSnapshot receiver = (GnssSupportSnapshot) repo.mockStatus.getValue();
        assertEquals(ReceiverState.RECEIVING, receiver.status);
        assertEquals(2, receiver.visible);
        assertEquals(1, receiver.usedInFix);

        // dumpReport is a suspend function. The trace must record the start action, a publish to
        // gps and the received status.
        String trace = (String) suspend(c -> service.trace().dumpReport(c));
        assertTrue(trace.contains("SERVICE_ACTION action=ACTION_START"));
        assertTrue(trace.contains("PUBLISH_OK backend=gps"));
        assertTrue(trace.contains("GPS_RECEIVE count=1 matched=true"));
        // Clears the debuggable flag set at the start of this test.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    }
}
