package app.trace;

import android.location.Location;

/**
 * Kind 0 logs a backend error under this provider name; any other kind sets the test provider
 * location and reports success or failure to the callback.
 */
public final class ProviderCallback implements j5.p_2 {
    public final int kind;
    public final MockGpsDelivery delivery;
    public final String provider;

    public ProviderCallback(MockGpsDelivery mockGpsDelivery, String str, int i) {
        this.kind = i;
        this.delivery = mockGpsDelivery;
        this.provider = str;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String operation = (String) obj;
                Throwable th = (Throwable) obj2;
                operation.getClass();
                th.getClass();
                this.delivery.logBackendError(this.provider, operation, th);
                return v4.j_2.a;
            default:
                Location location = (Location) obj;
                j5.l_2 callback = (j5.l_2) obj2;
                v4.j_2 unit = v4.j_2.a;
                location.getClass();
                Object outcome;
                try {
                    // A copy is passed, so later changes to the caller's location do not reach the
                    // provider. Any throw becomes a failure result instead of escaping.
                    this.delivery.locationManager.setTestProviderLocation(this.provider, new Location(location));
                    outcome = unit;
                } catch (Throwable th2) {
                    outcome = new v4.f_2(th2);
                }
                callback.j(new v4.g_2(outcome));
                return unit;
        }
    }
}
