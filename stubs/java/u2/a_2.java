// Stands in for the Play services binder proxy base (com.google.android.gms.internal.base.zaa).
package u2;

import android.os.IBinder;

public class a_2 {
    public final IBinder c;
    public final String d;

    public a_2(IBinder remote, String descriptor) {
        this.c = remote;
        this.d = descriptor;
    }
}
