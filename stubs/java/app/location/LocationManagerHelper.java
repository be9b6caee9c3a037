// Stands in for androidx.core.location.LocationManagerCompat under its readable name (hands on to c0.h).
package app.location;

import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;

import java.util.concurrent.Executor;

public final class LocationManagerHelper {
    public static boolean isLocationEnabled(LocationManager manager) {
        return c0.h.a(manager);
    }

    public static boolean registerGnssStatusCallback(LocationManager manager, Executor executor, c6.b_2 callback) {
        return c0.h.d(manager, executor, callback);
    }

    public static boolean registerGnssMeasurementsCallback(LocationManager manager, Executor executor,
            GnssMeasurementsEvent.Callback callback) {
        return c0.h.b(manager, executor, callback);
    }

    public static void unregisterGnssStatusCallback(LocationManager manager, c6.b_2 callback) {
        c0.h.f(manager, callback);
    }

    public static void unregisterGnssMeasurementsCallback(LocationManager manager, GnssMeasurementsEvent.Callback callback) {
        c0.h.e(manager, callback);
    }
}
