// Stands in for the Play services FusedLocationProviderClient implementation; mock mode and mock
// locations go to LocationManager's test provider.
package w2;

import android.content.Context;

import tasks.PendingTask;

public final class a_2 extends client.ApiClient {
    public static final f0.a_2 i = new f0.a_2(null);

    public a_2(Context context, f0.a_2 api, l2.a_2 options, l2.e_2 settings) {
        super(context);
    }

    public PendingTask e(boolean mockMode) {
        b3.d_2 source = new b3.d_2();
        try {
            service.b(mockMode);
            source.a.b(null);
        } catch (RuntimeException e) {
            source.a.a(e);
        }
        return source.a;
    }
}
