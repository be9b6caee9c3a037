// Stands in for androidx.core.location.LocationManagerCompat.
package c0;

import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;

import app.compat.PlatformCompat;

import locationcompat.GnssStatusCache;
import locationcompat.GnssStatusWrapper;

import java.util.concurrent.Executor;

public final class h {
    public static boolean a(LocationManager manager) {
        return manager.isLocationEnabled();
    }

    public static boolean b(LocationManager manager, Executor executor, GnssMeasurementsEvent.Callback callback) {
        return PlatformCompat.registerGnssMeasurements(manager, executor, callback);
    }

    public static boolean d(LocationManager manager, Executor executor, c6.b_2 callback) {
        return PlatformCompat.registerGnssStatus(manager, executor, callback);
    }

    public static void e(LocationManager manager, GnssMeasurementsEvent.Callback callback) {
        manager.unregisterGnssMeasurementsCallback(callback);
    }

    public static void f(LocationManager manager, c6.b_2 callback) {
        synchronized (GnssStatusCache.wrappers) {
            GnssStatusWrapper wrapper = GnssStatusCache.wrappers.remove(callback);
            if (wrapper != null) {
                manager.unregisterGnssStatusCallback(wrapper);
            }
        }
    }
}
