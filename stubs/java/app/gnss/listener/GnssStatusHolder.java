// Stands in for androidx.core LocationManagerCompat's pre-R GNSS status transport (its executor and callback).
package app.gnss.listener;

import java.util.concurrent.Executor;

import satellite.GnssStatusCallback;

public final class GnssStatusHolder {
    public final GnssStatusCallback callback;
    public volatile Executor executor;

    public GnssStatusHolder(GnssStatusCallback callback) {
        this.callback = callback;
    }
}
