// Stands in for com.google.android.gms.common.api.internal.ConnectionCallbacks.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
