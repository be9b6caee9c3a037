// Stands in for the Play services location client (a BaseGmsClient of the location service).
package com.google.android.gms.internal.location;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class LocationServiceClient extends BaseGmsClient {
    public final Feature[] availableFeatures;

    public LocationServiceClient(GoogleLocationManagerServiceProxy service, Feature[] features) {
        super(service);
        this.availableFeatures = features;
    }

    public Feature[] getAvailableFeatures() {
        return availableFeatures;
    }
}
