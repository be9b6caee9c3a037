// The API 33 part of the GNSS measurement request (one report a second).
package app.gnss;

import android.location.GnssMeasurementRequest;

public final class MeasurementRequestCompat {
    /**
     * Sets the builder's reporting interval to 1000 ms in place; nothing is returned.
     */
    public static void setOneSecondInterval(GnssMeasurementRequest.Builder builder) {
        builder.setIntervalMillis(1000);
    }
}
