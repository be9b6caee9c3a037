// Stands in for com.google.android.gms.common.internal.BaseGmsClient.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

public class BaseGmsClient {
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }

    public final u2.a_2 service;

    public BaseGmsClient(u2.a_2 service) {
        this.service = service;
    }

    public u2.a_2 getService() {
        return service;
    }
}
