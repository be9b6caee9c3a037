// Stands in for the GoogleApiManager's client wrapper (com.google.android.gms.common.api.internal.zabq).
package m2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public final class n_2 {
    public Api.Client d;
    public ConnectionResult e;

    public void d(ConnectionResult result) {
        p(result);
    }

    public void h() {
        e = null;
    }

    public void p(ConnectionResult result) {
        e = result;
    }
}
