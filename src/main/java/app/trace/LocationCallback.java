package app.trace;

import android.location.Location;

import app.gnss.FileLoader;

/**
 * Kind 0 publishes a location through a session task and reports to the callback; any other kind
 * logs an error under the backend name "fused".
 */
public final class LocationCallback implements j5.p_2 {
    public final int kind;
    public final MockGpsDelivery delivery;

    public LocationCallback(MockGpsDelivery mockGpsDelivery, int i) {
        this.kind = i;
        this.delivery = mockGpsDelivery;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Location location = (Location) obj;
                j5.l_2 callback = (j5.l_2) obj2;
                location.getClass();
                callback.getClass();
                // Failures while starting the task reach the callback, not the caller.
                MockGpsDelivery.publishSession(new FileLoader(2, this.delivery, location), callback);
                break;
            default:
                String operation = (String) obj;
                Throwable th = (Throwable) obj2;
                operation.getClass();
                th.getClass();
                this.delivery.logBackendError("fused", operation, th);
                break;
        }
        return v4.j_2.a;
    }
}
