/*
 * Two-argument callback for a test-provider pipeline, where kind selects the behavior. Kind 0
 * takes an operation name and a Throwable and logs a backend error for the provider. Any other
 * kind takes a Location and a result callback, pushes a copy of the location to the
 * LocationManager test provider, and reports either Unit or a failure through an Outcome.
 */
package app.trace;

import android.location.Location;
import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProviderCallback implements Function2 {
    public final int kind;
    public final MockGpsDelivery delivery;
    public final String provider;

    public ProviderCallback(MockGpsDelivery delivery, String provider, int kind) {
        this.kind = kind;
        this.delivery = delivery;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                String operation = (String) first;
                Throwable error = (Throwable) second;
                // Both arguments are null-checked before logging.
                operation.getClass();
                error.getClass();
                this.delivery.logBackendError(this.provider, operation, error);
                return Unit.INSTANCE;
            default:
                Location location = (Location) first;
                Function1 callback = (Function1) second;
                Unit unit = Unit.INSTANCE;
                location.getClass();
                Object outcome;
                try {
                    // A new Location copies the input before it is handed to the platform.
                    this.delivery.locationManager.setTestProviderLocation(this.provider, new Location(location));
                    outcome = unit;
                } catch (Throwable thrown) {
                    // Any Throwable becomes a failure result, so the callback runs exactly once
                    // per publish attempt whether or not it succeeds.
                    outcome = new Result.Failure(thrown);
                }
                callback.invoke(new Outcome(outcome));
                return unit;
        }
    }
}
