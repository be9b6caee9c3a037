package app.measurements;

import android.location.GnssMeasurementRequest;

public final class MeasurementIntervals {

    public static void setOneSecondInterval(GnssMeasurementRequest.Builder builder) {
        builder.setIntervalMillis(1000);
    }
}
