/*
 * Runs a location backend's start and stop and the publishing of locations one asynchronous
 * operation at a time. enable and disable set the wanted state and call reconcile, which either
 * issues the matching backend call or, when nothing is in flight and the backend already matches,
 * settles the state and calls deliverPending. Only the newest location is kept. Completions clear
 * busy or delivering and call reconcile again, so each finished operation drives the next one.
 */
package app.trace;

import android.location.Location;

import app.callbacks.FirstResultCallback;
import kotlin.jvm.internal.FunctionBase;
import core.Outcome;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LocationPipeline {
    public final Function1 startBackend;
    public final Function2 reporter;
    public final Function1 stopBackend;
    public final Function1 locationSink;
    public final Function2 statusReporter;
    public final Function1 stateSink;
    public final FunctionBase clock;
    public boolean enabled;
    public boolean desiredEnabled;
    public boolean appliedEnabled;
    public boolean busy;
    public boolean delivering;
    public Location pendingLocation;
    public long nextDeliveryMillis;
    /**
     * Raised by every disable and by an enable from the disabled state, so a publish completion
     * from an earlier epoch is not forwarded to the sink.
     */
    public long epoch;
    public BackendState state = BackendState.STOPPED;

    public LocationPipeline(Function1 startBackend, Function2 reporter, Function1 stopBackend,
                            Function1 locationSink, Function2 statusReporter, Function1 stateSink, Function0 clock) {
        this.startBackend = startBackend;
        this.reporter = reporter;
        this.stopBackend = stopBackend;
        this.locationSink = locationSink;
        this.statusReporter = statusReporter;
        this.stateSink = stateSink;
        this.clock = (FunctionBase) clock;
    }

    public void deliverPending() {
        // Delivery waits until the backend is applied as enabled, nothing is in flight, and any
        // retry delay set after a failed publish has passed.
        if (!enabled || !appliedEnabled || busy || delivering
                || ((Number) ((Function0) clock).invoke()).longValue() < nextDeliveryMillis) return;
        Location location = pendingLocation;
        if (location == null) return;
        pendingLocation = null;
        delivering = true;
        long requestEpoch = epoch;
        LocationPublisher publisher = new LocationPublisher(this, requestEpoch, location);
        FirstResultCallback callback = new FirstResultCallback(8, new Ref.BooleanRef(), publisher);
        try {
            reporter.invoke(location, callback);
        } catch (Exception error) {
            // A failed hand-off is reported through the same completion path.
            callback.invoke(new Outcome(new Result.Failure(error)));
        }
    }

    public void reconcile() {
        // While an operation is in flight only the reported state changes; its completion calls
        // reconcile again and acts on the latest enabled value.
        if (busy || delivering) {
            setState(enabled ? BackendState.STARTING : BackendState.STOPPING);
            return;
        }
        // Nothing to toggle when enabled and already applied, or when disabled with desiredEnabled
        // false. A failed start leaves desiredEnabled true, so a later disable still calls
        // stopBackend.
        if ((enabled && appliedEnabled) || (!enabled && !desiredEnabled)) {
            setState(appliedEnabled ? BackendState.READY : BackendState.STOPPED);
            deliverPending();
            return;
        }
        busy = true;
        if (enabled) desiredEnabled = true;
        setState(enabled ? BackendState.STARTING : BackendState.STOPPING);
        Function1 backend = enabled ? startBackend : stopBackend;
        ToggleCompletion completion = new ToggleCompletion(this, enabled);
        FirstResultCallback callback = new FirstResultCallback(8, new Ref.BooleanRef(), completion);
        try {
            backend.invoke(callback);
        } catch (Exception error) {
            callback.invoke(new Outcome(new Result.Failure(error)));
        }
    }

    public void setState(BackendState value) {
        if (state != value) {
            state = value;
            stateSink.invoke(value);
        }
    }

    public void enable() {
        if (!enabled) {
            epoch++;
            pendingLocation = null;
        }
        enabled = true;
        // Clearing nextDeliveryMillis drops any retry delay left over from a failed publish.
        nextDeliveryMillis = 0;
        reconcile();
    }

    public void disable() {
        enabled = false;
        epoch++;
        pendingLocation = null;
        reconcile();
    }

    public void onLocation(Location location) {
        if (enabled && state != BackendState.FAILED) {
            pendingLocation = location;
            deliverPending();
        }
    }
}
