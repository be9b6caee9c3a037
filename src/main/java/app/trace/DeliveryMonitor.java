/*
 * start always stops first, and stop undoes only what the registration flags say was registered.
 * gpsListener and gnssListener are built once and report back through log, which writes both to
 * logcat under MockGpsDelivery and to logSink. lastFixMillis, receivedCount and lastSummaryMillis
 * are reset by stop and feed logSummary. The listeners run on the main looper, so these fields
 * stay on one thread as long as start, stop and logSummary are called there too.
 */
package app.trace;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dralera.app.MockLocationService;

import java.util.ArrayDeque;

/**
 * Checks that the mocked fixes arrive: observes GPS fixes and GNSS status on the main looper.
 * recentLocations is read by GpsLocationListener for matching and only cleared here.
 */
public final class DeliveryMonitor {
    public final MockLocationService service;
    public final LocationManager locationManager;
    public final TraceLogger logSink;
    public final ArrayDeque<Location> recentLocations = new ArrayDeque<>();
    public final GpsLocationListener gpsListener;
    public final GnssStatusLogger gnssListener;
    public boolean gpsRegistered;
    public boolean gnssRegistered;
    /**
     * logSummary compares this with elapsedRealtime, so it has to be on that clock; 0 means no fix
     * since the last stop.
     */
    public long lastFixMillis;
    public long receivedCount;
    /**
     * This is 0 after stop, so the first logSummary after a stop logs at once, provided
     * elapsedRealtime is at least 5000.
     */
    public long lastSummaryMillis;

    public DeliveryMonitor(
            MockLocationService service,
            LocationManager locationManager,
            TraceLogger logSink
    ) {
        this.service = service;
        this.locationManager = locationManager;
        this.logSink = logSink;
        this.gpsListener = new GpsLocationListener(this);
        gnssListener = new GnssStatusLogger(this);
    }

    public void log(String message) {
        Log.d("MockGpsDelivery", message);
        logSink.invoke(message);
    }

    /**
     * Always stops first, so a restart neither registers twice nor keeps old counters. Without
     * fine location permission it returns with nothing registered.
     */
    public void start() {
        stop();
        // Only fine location is checked, since the GPS provider requires it.
        if (ContextCompat.checkSelfPermission(
                service, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) return;
        try {
            // A minimum time of 0 and a minimum distance of 0 ask for every fix.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0F,
                    gpsListener,
                    Looper.getMainLooper());
            // Set only after the request succeeds, so stop removes only what was registered.
            gpsRegistered = true;
        } catch (Exception error) {
            // A failed GPS request leaves gpsRegistered false, but start still goes on to try the
            // GNSS callback.
            Log.e("MockGpsDelivery", "GPS_OBSERVER_ERROR", error);
        }
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // Holds the boolean result, so a refused registration is not unregistered later.
            gnssRegistered = locationManager.registerGnssStatusCallback(gnssListener, handler);
            // This line is logged even when the result is false, so a refused registration shows
            // in the trace.
            log("GNSS_OBSERVER registered=" + gnssRegistered);
        } catch (Exception error) {
            Log.e("MockGpsDelivery", "GNSS_OBSERVER_ERROR", error);
        }
    }

    /**
     * Each removal has its own try, so one failure does not skip the other. Flags and counters
     * reset regardless.
     */
    public void stop() {
        try {
            if (gpsRegistered) locationManager.removeUpdates(gpsListener);
        } catch (Exception error) {
            Log.w("MockGpsDelivery", "GPS_OBSERVER_STOP_ERROR", error);
        }
        try {
            if (gnssRegistered) locationManager.unregisterGnssStatusCallback(gnssListener);
        } catch (Exception error) {
            Log.w("MockGpsDelivery", "GNSS_OBSERVER_STOP_ERROR", error);
        }
        gpsRegistered = false;
        gnssRegistered = false;
        recentLocations.clear();
        lastFixMillis = 0L;
        receivedCount = 0L;
        lastSummaryMillis = 0L;
    }

    /**
     * Logs at most once per 5000 ms. receiveAgeMs is -1 when no fix has arrived since the last
     * stop.
     */
    public void logSummary(String status) {
        long now = SystemClock.elapsedRealtime();
        // With lastSummaryMillis at 0, calls at 10000 and 13000 ms log only once, and the next
        // line is logged from 15000 on.
        if (now - lastSummaryMillis < 5000L) return;
        lastSummaryMillis = now;
        // For example, a fix at 8800 read at 10000 gives receiveAgeMs=1200.
        long receiveGapMillis = lastFixMillis == 0L ? -1L : now - lastFixMillis;
        log("DELIVERY_SUMMARY " + status + " received=" + receivedCount
                + " receiveAgeMs=" + receiveGapMillis);
    }
}
