// Stands in for androidx.core LocationManagerCompat's GNSS measurements transport (its executor and callback).
package app.gnss.listener;

import android.location.GnssMeasurementsEvent;

import java.util.concurrent.Executor;

public final class GnssMeasurementsHolder {
    public final GnssMeasurementsEvent.Callback callback;
    public volatile Executor executor;

    public GnssMeasurementsHolder(GnssMeasurementsEvent.Callback callback) {
        this.callback = callback;
    }
}
