// Stands in for the Play services location client (a BaseGmsClient of the location service).
package w2;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class d_2 extends BaseGmsClient {
    public final Feature[] h;

    public d_2(e_2 service, Feature[] features) {
        super(service);
        this.h = features;
    }

    public Feature[] f() {
        return h;
    }
}
