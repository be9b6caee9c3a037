// Own code: the API 33 part of the GNSS measurement request (one report a second).
package b;

import android.location.GnssMeasurementRequest;

public final class c_2 {
    public static void p(GnssMeasurementRequest.Builder builder) {
        builder.setIntervalMillis(1000);
    }
}
