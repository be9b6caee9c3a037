// Stands in for com.google.android.gms.common.internal.BaseGmsClient.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.base.BaseBinderProxy;

public class BaseGmsClient {
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    public final BaseBinderProxy service;

    public BaseGmsClient(BaseBinderProxy service) {
        this.service = service;
    }

    public BaseBinderProxy getService() {
        // Play services throws when unconnected; here it never does.
        return service;
    }
}
