// Stands in for com.google.android.gms.common.api.internal.TaskApiCall.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCall {
    public static final class Builder {
        public RemoteCall target;
        public Feature[] capabilities;

        public Builder(int kind, boolean unused) {
        }
    }

    public final RemoteCall call;
    public final Feature[] features;

    public TaskApiCall(Builder builder, Feature[] features, boolean autoResolve, int methodKey) {
        // autoResolve and methodKey are dropped here.
        this.call = builder.target;
        this.features = features;
    }
}
