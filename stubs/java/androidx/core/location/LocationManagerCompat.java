// Stands in for androidx.core.location.LocationManagerCompat (location setting, GNSS status and measurement
// callbacks) with its listener holder and transports.
package androidx.core.location;

import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.LocationManager;

import androidx.collection.SimpleArrayMap;

import app.compat.PlatformCompat;

import java.util.concurrent.Executor;

public final class LocationManagerCompat {
    public static boolean isLocationEnabled(LocationManager manager) {
        return manager.isLocationEnabled();
    }

    public static boolean registerGnssMeasurementsCallback(LocationManager manager, Executor executor, GnssMeasurementsEvent.Callback callback) {
        return PlatformCompat.registerGnssMeasurements(manager, executor, callback);
    }

    public static boolean registerGnssStatusCallback(LocationManager manager, Executor executor, GnssStatusCompat.Callback callback) {
        return PlatformCompat.registerGnssStatus(manager, executor, callback);
    }

    public static void unregisterGnssMeasurementsCallback(LocationManager manager, GnssMeasurementsEvent.Callback callback) {
        manager.unregisterGnssMeasurementsCallback(callback);
    }

    public static void unregisterGnssStatusCallback(LocationManager manager, GnssStatusCompat.Callback callback) {
        synchronized (GnssListenersHolder.gnssStatusListeners) {
            GnssStatusTransport transport = GnssListenersHolder.gnssStatusListeners.remove(callback);
            if (transport != null) {
                manager.unregisterGnssStatusCallback(transport);
            }
        }
    }

    /** The platform callbacks registered for each compat callback. */
    public static final class GnssListenersHolder {
        public static final SimpleArrayMap<GnssStatusCompat.Callback, GnssStatusTransport> gnssStatusListeners = new SimpleArrayMap<>();
    }

    /** Hands platform GNSS status callbacks on to a compat callback. */
    public static final class GnssStatusTransport extends GnssStatus.Callback {
        /**
         * onStarted is not passed on here, unlike the library's transport.
         */
        public final GnssStatusCompat.Callback callback;

        public GnssStatusTransport(GnssStatusCompat.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            callback.onFirstFix(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            callback.onSatelliteStatusChanged(new GnssStatusCompat(status));
        }

        @Override
        public void onStopped() {
            callback.onStopped();
        }
    }

    /** The pre-R GNSS status transport: its executor and callback. */
    public static final class PreRGnssStatusTransport {
        public final GnssStatusCompat.Callback callback;
        public volatile Executor executor;

        public PreRGnssStatusTransport(GnssStatusCompat.Callback callback) {
            this.callback = callback;
        }
    }

    /** The GNSS measurements transport: its executor and callback. */
    public static final class GnssMeasurementsTransport {
        public final GnssMeasurementsEvent.Callback callback;
        public volatile Executor executor;

        public GnssMeasurementsTransport(GnssMeasurementsEvent.Callback callback) {
            this.callback = callback;
        }
    }
}
