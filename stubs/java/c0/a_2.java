// Stands in for androidx.core.location.GnssStatusCompat (wrapping the platform GnssStatus).
package c0;

import android.location.GnssStatus;

public class a_2 {
    public final GnssStatus a;

    public a_2(GnssStatus status) {
        this.a = status;
    }
}
