// Stands in for the GoogleApiManager's client wrapper (com.google.android.gms.common.api.internal.zabq).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class ApiClientConnection {
    public Api.Client client;
    public ConnectionResult connectionFailure;

    public void handleConnectionFailure(ConnectionResult result) {
        onConnectionFailed(result);
    }

    public void clearConnectionFailure() {
        connectionFailure = null;
    }

    public void onConnectionFailed(ConnectionResult result) {
        connectionFailure = result;
    }
}
