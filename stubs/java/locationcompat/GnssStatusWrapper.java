// Stands in for androidx.core LocationManagerCompat's GnssStatus transport (platform callback to compat callback).
package locationcompat;

import android.location.GnssStatus;

import satellite.GnssStatusCallback;

public final class GnssStatusWrapper extends GnssStatus.Callback {
    public final GnssStatusCallback callback;

    public GnssStatusWrapper(GnssStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        callback.j(ttffMillis);
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        callback.k(new c0.a_2(status));
    }

    @Override
    public void onStopped() {
        callback.l();
    }
}
