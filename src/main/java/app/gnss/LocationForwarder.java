/*
 * Forwards platform location callbacks into a GnssRecorder, tagged with the recorder generation
 * that was current when the listener was made. Each fix becomes a PositionFix handed to
 * recorder.updateState through a SnapshotReducer. A disabled provider restarts the recorder in the
 * DISABLED state.
 */
package app.gnss;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;

public final class LocationForwarder implements LocationListener {
    public final int generation;
    public final GnssRecorder recorder;

    public LocationForwarder(int generation, GnssRecorder recorder) {
        this.generation = generation;
        this.recorder = recorder;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Throws NullPointerException for a null location before anything is read.
        location.getClass();
        // Callbacks from an older session are ignored once recorder.generation has moved on.
        if (this.generation != this.recorder.generation) {
            return;
        }
        String provider = location.getProvider();
        // Readings the Location lacks become null, a missing provider becomes an empty string, and
        // the mock flag uses isMock on API 31 and later. Elapsed realtime drops from nanoseconds
        // to milliseconds, so 5,250,000,000 ns gives 5250 ms.
        PositionFix positionFix = new PositionFix(
            location.getLatitude(),
            location.getLongitude(),
            location.hasAltitude() ? Double.valueOf(location.getAltitude()) : null,
            location.hasAccuracy() ? Float.valueOf(location.getAccuracy()) : null,
            location.hasSpeed() ? Float.valueOf(location.getSpeed()) : null,
            location.hasBearing() ? Float.valueOf(location.getBearing()) : null,
            provider == null ? "" : provider,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider(),
            location.getElapsedRealtimeNanos() / (long) 1000000
        );
        this.recorder.updateState(new SnapshotReducer(2, positionFix));
    }

    @Override
    public final void onProviderDisabled(String provider) {
        provider.getClass();
        if (this.generation == this.recorder.generation) {
            this.recorder.start(GnssState.DISABLED);
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        provider.getClass();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
