/*
 * Completion for one publish started by LocationPipeline.deliverPending. It clears the delivering
 * flag and forwards the location to the sink on success. On failure it reports the error as
 * "publish" and delays the next delivery by 5000 ms. It then calls reconcile so the next pending
 * location can go out.
 */
package app.trace;

import android.location.Location;

import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationPublisher implements Function1 {
    public final LocationPipeline pipeline;
    public final long requestEpoch;
    public final Object location;

    public LocationPublisher(LocationPipeline pipeline, long requestEpoch, Location location) {
        this.pipeline = pipeline;
        this.requestEpoch = requestEpoch;
        this.location = location;
    }

    @Override
    public Object invoke(Object r) {
        Outcome outcome = (Outcome) r;
        pipeline.delivering = false;
        boolean failed = outcome.value instanceof Result.Failure;
        boolean enabled = pipeline.enabled;
        if (!failed) {
            // The location is dropped if the pipeline was disabled, or disabled and re-enabled,
            // since the request, because either raises the epoch.
            if (enabled && pipeline.epoch == requestEpoch) {
                pipeline.locationSink.invoke(location);
            }
        } else {
            if (enabled && pipeline.epoch == requestEpoch) {
                pipeline.nextDeliveryMillis = ((Number) ((Function0) pipeline.clock).invoke()).longValue() + 5_000L;
            }
            Function2 reporter = pipeline.statusReporter;
            Throwable throwable = Outcome.exceptionOrNull(outcome.value);
            reporter.invoke("publish", throwable);
        }
        pipeline.reconcile();
        return Unit.INSTANCE;
    }
}
