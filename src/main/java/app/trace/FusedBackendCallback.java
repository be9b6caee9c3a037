package app.trace;

import android.location.Location;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serving four callbacks, chosen by mode. Modes 0 and 1 pass the completion to
 * runTask with a MockModeSupplier of the same mode. Mode 2 logs a published location as
 * "fused". Any other mode logs a BackendState. An argument of the wrong type fails the cast.
 */
public final class FusedBackendCallback implements Function1 {
    public final int mode;
    public final MockGpsDelivery owner;

    public FusedBackendCallback(MockGpsDelivery owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object r) {
        switch (mode) {
            case 0: {
                Function1 session = (Function1) r;
                MockGpsDelivery.runTask(new MockModeSupplier(owner, 0), session);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 session = (Function1) r;
                MockGpsDelivery.runTask(new MockModeSupplier(owner, 1), session);
                return Unit.INSTANCE;
            }
            case 2: {
                Location location = (Location) r;
                owner.logPublished("fused", location);
                return Unit.INSTANCE;
            }
            default: {
                BackendState state = (BackendState) r;
                String message = "BACKEND_STATE backend=fused state=" + state;
                Log.d("MockGpsDelivery", message);
                owner.logger.invoke(message);
                return Unit.INSTANCE;
            }
        }
    }
}
