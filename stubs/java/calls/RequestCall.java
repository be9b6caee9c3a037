// Stands in for com.google.android.gms.common.api.internal.TaskApiCall.
package calls;

import api.Capability;
import fonts.Database;

public final class RequestCall {
    public final m2.k_2 call;
    public final Capability[] features;

    public RequestCall(Database builder, Capability[] features, boolean autoResolve, int methodKey) {
        this.call = builder.target;
        this.features = features;
    }
}
