// Stands in for androidx.core.location.GnssStatusCompat (wrapping the platform GnssStatus) and its Callback.
package androidx.core.location;

import android.location.GnssStatus;

public class GnssStatusCompat {
    public final GnssStatus wrapped;

    public GnssStatusCompat(GnssStatus status) {
        this.wrapped = status;
    }

    public abstract static class Callback {
        public void onFirstFix(int ttffMillis) {
        }

        public void onSatelliteStatusChanged(GnssStatusCompat status) {
        }

        public void onStopped() {
        }
    }
}
