// Stands in for a Play services internal that reports a ConnectionResult to its client wrapper.
package com.google.android.gms.common.api.internal;

public final class ConnectionFailureReporter {
    public ApiClientConnection connection;
}
