// Stands in for androidx.core.location.GnssStatusCompat under another name (= c0.a_2).
package app.gnss.listener;

import android.location.GnssStatus;

public final class GnssStatusEvent extends c0.a_2 {
    public GnssStatusEvent(GnssStatus status) {
        super(status);
    }
}
