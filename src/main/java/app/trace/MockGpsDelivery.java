package app.trace;

import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import app.common.TaskResultListener;

import java.util.Iterator;
import java.util.List;

/**
 * Owns three test-provider pipelines (gps, network, fused) and sends their publish and error
 * reports to logcat and the diagnostics handler.
 */
public final class MockGpsDelivery {
    public final LocationManager locationManager;
    public final w2.a_2 settings;
    public final TraceLogger logger;
    public final LocationPipeline gpsBackend;
    public final LocationPipeline networkBackend;
    public final LocationPipeline fusedBackend;

    public MockGpsDelivery(LocationManager locationManager, w2.a_2 client, TraceLogger diagnosticsHandler) {
        this.locationManager = locationManager;
        this.settings = client;
        this.logger = diagnosticsHandler;
        this.gpsBackend = createBackend("gps");
        this.networkBackend = createBackend("network");
        // The fused pipeline gets its own callbacks; gps and network come from createBackend and
        // differ only by provider name.
        this.fusedBackend = new LocationPipeline(
                new FusedBackendCallback(this, 0),
                new LocationCallback(this, 0),
                new FusedBackendCallback(this, 1),
                new FusedBackendCallback(this, 2),
                new LocationCallback(this, 1),
                new FusedBackendCallback(this, 3),
                ElapsedRealtimeSupplier.CLOCK);
    }

    /**
     * Exceptions from the supplier or while attaching the listener go to the callback as a failure
     * result instead of propagating.
     */
    public static void publishSession(j5.a_2 supplier, j5.l_2 callback) {
        try {
            b3.k_2 task = (b3.k_2) supplier.a();
            TaskResultListener listener = new TaskResultListener(callback);
            task.getClass();
            e0.b_2 executor = b3.e_2.a;
            b3.h completion = new b3.h(executor, listener);
            task.b.f(completion);
            task.d();
        } catch (Exception e3) {
            v4.f_2 failure = new v4.f_2(e3);
            callback.j(new v4.g_2(failure));
        }
    }

    /**
     * True when any backend is READY or STARTING; STOPPED, STOPPING and FAILED all count as
     * inactive.
     */
    public final boolean hasActiveBackend() {
        List backends = w4.j_2.y(new LocationPipeline[]{this.gpsBackend, this.networkBackend, this.fusedBackend});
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

    public final void logPublished(String str, Location location) {
        StringBuilder sb = new StringBuilder("PUBLISH_OK backend=");
        sb.append(str);
        sb.append(" elapsedNanos=");
        sb.append(location.getElapsedRealtimeNanos());
        sb.append(" speed=");
        sb.append(location.getSpeed());
        sb.append(" accuracy=");
        sb.append(location.getAccuracy());
        String string = sb.toString();
        Log.d("MockGpsDelivery", string);
        TraceLogger diagnosticsHandler = this.logger;
        diagnosticsHandler.record(string);
    }

    /**
     * Logcat gets the whole throwable with its stack trace. The diagnostics record keeps only the
     * exception's simple class name.
     */
    public final void logBackendError(String str, String str2, Throwable th) {
        StringBuilder sb = new StringBuilder("BACKEND_ERROR backend=");
        sb.append(str);
        sb.append(" operation=");
        sb.append(str2);
        Log.e("MockGpsDelivery", sb.toString(), th);
        StringBuilder sb2 = new StringBuilder("BACKEND_ERROR backend=");
        sb2.append(str);
        sb2.append(" operation=");
        sb2.append(str2);
        sb2.append(" error=");
        sb2.append(th.getClass().getSimpleName());
        TraceLogger diagnosticsHandler = this.logger;
        diagnosticsHandler.record(sb2.toString());
    }

    /**
     * One-line summary, for example "gps=READY network=STOPPED fused=FAILED".
     */
    public final String describeStates() {
        BackendState backendState = this.gpsBackend.state;
        BackendState backendState2 = this.networkBackend.state;
        BackendState backendState3 = this.fusedBackend.state;
        return "gps=" + backendState + " network=" + backendState2 + " fused=" + backendState3;
    }

    /**
     * The same ref object goes to both TestProviderAction instances, so any state held in it is
     * shared between them.
     */
    public final LocationPipeline createBackend(String str) {
        k5.j_2 ref = new k5.j_2();
        return new LocationPipeline(
                new TestProviderAction(this, str, ref),
                new ProviderCallback(this, str, 1),
                new TestProviderAction(this, ref, str),
                new BackendCallback(this, str, 0),
                new ProviderCallback(this, str, 0),
                new BackendCallback(this, str, 1),
                ElapsedRealtimeProvider.CLOCK);
    }
}
