// Stands in for com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
