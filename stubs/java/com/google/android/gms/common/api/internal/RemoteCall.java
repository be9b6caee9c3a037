// Stands in for com.google.android.gms.common.api.internal.RemoteCall.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object completion);
}
