// Stands in for the Play services telemetry service proxy (IClientTelemetryService).
package com.google.android.gms.common.internal.service;

import android.os.IBinder;

import com.google.android.gms.internal.base.BaseBinderProxy;

public final class ClientTelemetryServiceProxy extends BaseBinderProxy {
    public ClientTelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
