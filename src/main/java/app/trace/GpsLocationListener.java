/*
 * Receives location fixes and provider changes, and writes one diagnostic line per event through a
 * shared DeliveryMonitor. Each fix updates the monitor's last-receipt time and receive count. It
 * is then compared against the monitor's recently published locations and logged with its age, the
 * gap since the previous fix and its accuracy flags.
 */
package app.trace;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.location.LocationCompat;

public final class GpsLocationListener implements LocationListener {
    public final DeliveryMonitor monitor;

    public GpsLocationListener(DeliveryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = SystemClock.elapsedRealtime();
        // The gap is -1 for the first fix, while lastFixMillis is still 0; fixes received at 5000
        // and 6200 ms give a gap of 1200 on the second.
        long receiveGapMillis = monitor.lastFixMillis == 0L ? -1L : now - monitor.lastFixMillis;
        monitor.lastFixMillis = now;
        monitor.receivedCount++;
        // Coordinates are only logged for fixes that match a recently published one.
        boolean matchedAnnouncedFix = monitor.recentLocations != null
                && monitor.recentLocations.stream().anyMatch(expected ->
                expected.getElapsedRealtimeNanos() == location.getElapsedRealtimeNanos()
                        && expected.getLatitude() == location.getLatitude()
                        && expected.getLongitude() == location.getLongitude());
        // Age runs from the fix's own elapsed-realtime stamp to now, converted from nanoseconds to
        // milliseconds by integer division; a fix stamped 2,500,000 ns before now reports 2.
        long ageMillis = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L;
        String coordinates = matchedAnnouncedFix
                ? "lat=" + location.getLatitude() + " lng=" + location.getLongitude()
                : "coordinates=omitted";

        // The mock flag comes from LocationCompat.isMock on Android S and later and from
        // isFromMockProvider before that.
        monitor.log("GPS_RECEIVE count=" + monitor.receivedCount
                + " matched=" + matchedAnnouncedFix
                + " mock=" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? LocationCompat.isMock(location) : location.isFromMockProvider())
                + " ageMs=" + ageMillis
                + " gapMs=" + receiveGapMillis
                + " elapsedNanos=" + location.getElapsedRealtimeNanos()
                + " " + coordinates
                + " speed=" + location.getSpeed()
                + " accuracy=" + location.getAccuracy()
                + " vertical=" + location.hasVerticalAccuracy()
                + " speedAccuracy=" + location.hasSpeedAccuracy()
                + " bearingAccuracy=" + location.hasBearingAccuracy());
    }

    @Override
    public void onProviderEnabled(String provider) {
        monitor.log("GPS_PROVIDER_ENABLED provider=" + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        monitor.log("GPS_PROVIDER_DISABLED provider=" + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}
}
