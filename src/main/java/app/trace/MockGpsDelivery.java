/*
 * Publishes mock locations through three LocationPipeline instances: the platform gps and network
 * test providers and the fused client. createBackend builds the gps and network pipelines from the
 * same callback types keyed by provider name, while the fused one uses the fused callback classes
 * selected by number. All three read time from ElapsedRealtimeClock. The class also reports
 * combined pipeline state, logs successful publishes and backend errors to both logcat and the
 * TraceLogger, and bridges Play services tasks to Outcome callbacks.
 */
package app.trace;

import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.os.HandlerExecutor;

import app.common.TaskResultListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnCompleteListenerWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImplementation;

import core.Outcome;
import java.util.Iterator;
import java.util.List;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class MockGpsDelivery {
    public final LocationManager locationManager;
    public final FusedLocationProviderClient fusedClient;
    public final TraceLogger logger;
    public final LocationPipeline gpsBackend;
    public final LocationPipeline networkBackend;
    public final LocationPipeline fusedBackend;

    public MockGpsDelivery(LocationManager locationManager, FusedLocationProviderClient client, TraceLogger logger) {
        this.locationManager = locationManager;
        this.fusedClient = client;
        this.logger = logger;
        this.gpsBackend = createBackend("gps");
        this.networkBackend = createBackend("network");
        // The integer passed to each fused callback selects which behavior it supplies, so the
        // order of these arguments must match the pipeline constructor.
        this.fusedBackend = new LocationPipeline(
                new FusedBackendCallback(this, 0),
                new FusedProviderCallback(this, 0),
                new FusedBackendCallback(this, 1),
                new FusedBackendCallback(this, 2),
                new FusedProviderCallback(this, 1),
                new FusedBackendCallback(this, 3),
                ElapsedRealtimeClock.CLOCK);
    }

    /**
     * Gets a task from supplier and queues a completion listener that runs on the main-thread
     * executor; flushListenersIfComplete delivers at once when the task has already finished. If
     * getting the task or registering the listener throws, callback receives a failed Outcome
     * synchronously.
     */
    public static void runTask(Function0 supplier, Function1 callback) {
        try {
            TaskImplementation task = (TaskImplementation) supplier.invoke();
            TaskResultListener listener = new TaskResultListener(callback);
            task.getClass();
            HandlerExecutor executor = TaskExecutors.MAIN_THREAD;
            OnCompleteListenerWrapper completion = new OnCompleteListenerWrapper(executor, listener);
            task.listenerQueue.add(completion);
            task.flushListenersIfComplete();
        } catch (Exception error) {
            Result.Failure failure = new Result.Failure(error);
            callback.invoke(new Outcome(failure));
        }
    }

    /**
     * True when any pipeline is READY or STARTING; for example gps=FAILED, network=STOPPED,
     * fused=STARTING returns true, and all STOPPED returns false.
     */
    public final boolean hasActiveBackend() {
        List backends = CollectionsKt.listOf(new LocationPipeline[]{this.gpsBackend, this.networkBackend, this.fusedBackend});
        if (!backends.isEmpty()) {
            Iterator it = backends.iterator();
            while (it.hasNext()) {
                BackendState backendState = ((LocationPipeline) it.next()).state;
                if (backendState == BackendState.READY || backendState == BackendState.STARTING) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void logPublished(String backend, Location location) {
        StringBuilder sb = new StringBuilder("PUBLISH_OK backend=");
        sb.append(backend);
        sb.append(" elapsedNanos=");
        sb.append(location.getElapsedRealtimeNanos());
        sb.append(" speed=");
        sb.append(location.getSpeed());
        sb.append(" accuracy=");
        sb.append(location.getAccuracy());
        String message = sb.toString();
        // Each success goes to logcat under this tag and is also recorded in the trace.
        Log.d("MockGpsDelivery", message);
        this.logger.record(message);
    }

    public final void logBackendError(String backend, String operation, Throwable error) {
        StringBuilder sb = new StringBuilder("BACKEND_ERROR backend=");
        sb.append(backend);
        sb.append(" operation=");
        sb.append(operation);
        // Logcat gets the full throwable with its stack trace, while the trace records only the
        // simple class name, such as error=SecurityException.
        Log.e("MockGpsDelivery", sb.toString(), error);
        StringBuilder sb2 = new StringBuilder("BACKEND_ERROR backend=");
        sb2.append(backend);
        sb2.append(" operation=");
        sb2.append(operation);
        sb2.append(" error=");
        sb2.append(error.getClass().getSimpleName());
        this.logger.record(sb2.toString());
    }

    /**
     * Produces a single line such as gps=READY network=STOPPED fused=FAILED.
     */
    public final String describeStates() {
        BackendState gpsState = this.gpsBackend.state;
        BackendState networkState = this.networkBackend.state;
        BackendState fusedState = this.fusedBackend.state;
        return "gps=" + gpsState + " network=" + networkState + " fused=" + fusedState;
    }

    public final LocationPipeline createBackend(String backend) {
        // One flag is shared by both TestProviderAction instances of this pipeline, so they see
        // each other's updates; every call creates a separate flag per provider.
        Ref.BooleanRef ref = new Ref.BooleanRef();
        // ProviderCallback kind 1 pushes locations to the test provider and kind 0 logs errors;
        // the BackendCallback kinds are likewise selected by number.
        return new LocationPipeline(
                new TestProviderAction(this, backend, ref),
                new ProviderCallback(this, backend, 1),
                new TestProviderAction(this, ref, backend),
                new BackendCallback(this, backend, 0),
                new ProviderCallback(this, backend, 0),
                new BackendCallback(this, backend, 1),
                ElapsedRealtimeClock.CLOCK);
    }
}
