/*
 * Two callbacks for the fused backend of MockGpsDelivery, chosen by kind. One takes a location and
 * a completion callback and starts a FileLoader task of kind 2 for it through
 * MockGpsDelivery.runTask. The other takes an operation name and a Throwable and records them
 * through logBackendError. Both return Unit.
 */
package app.trace;

import android.location.Location;

import app.gnss.FileLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 publishes a location through a session task and reports to the callback; any other kind
 * logs an error under the backend name "fused".
 */
public final class FusedProviderCallback implements Function2 {
    public final int kind;
    public final MockGpsDelivery delivery;

    public FusedProviderCallback(MockGpsDelivery delivery, int kind) {
        this.kind = kind;
        this.delivery = delivery;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Location location = (Location) first;
                Function1 callback = (Function1) second;
                // These getClass calls serve as null checks: a null location or callback throws
                // here before any task starts.
                location.getClass();
                callback.getClass();
                // Failures while starting the task reach the callback, not the caller.
                MockGpsDelivery.runTask(new FileLoader(2, this.delivery, location), callback);
                break;
            default:
                String operation = (String) first;
                Throwable error = (Throwable) second;
                // A null operation or error throws here, before anything is logged.
                operation.getClass();
                error.getClass();
                this.delivery.logBackendError("fused", operation, error);
                break;
        }
        return Unit.INSTANCE;
    }
}
