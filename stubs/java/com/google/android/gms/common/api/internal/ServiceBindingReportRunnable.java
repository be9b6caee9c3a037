// Stands in for the Runnable (com.google.android.gms.common.api.internal.zabr) that the manager's
// ConnectionProgressReportCallbacks post to its handler with the reported ConnectionResult; here it does nothing.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceBindingReportRunnable implements Runnable {
    public final Object callbacks;
    public final ConnectionResult result;

    public ServiceBindingReportRunnable(Object callbacks, ConnectionResult result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
