// Stands in for the Play services telemetry service proxy (IClientTelemetryService).
package p2;

import android.os.IBinder;

public final class a_2 extends u2.a_2 {
    public a_2(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
