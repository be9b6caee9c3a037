// Stands in for the IGoogleLocationManagerService proxy: its calls go to LocationManager's
// "fused" test provider.
package w2;

import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Parcel;

public final class e_2 extends u2.a_2 {
    public final LocationManager e;
    public boolean f;

    public e_2(LocationManager manager) {
        super(null, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        this.e = manager;
    }

    public void a(Parcel data, int code) {
        try {
            data.setDataPosition(0);
            data.enforceInterface(d);
            Location location = data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null;
            IBinder callback = code == 85 ? data.readStrongBinder() : null;
            e.setTestProviderLocation("fused", location);
            if (callback instanceof c_2) {
                ((c_2) callback).a.task.setResult(null);
            }
        } finally {
            data.recycle();
        }
    }

    public void b(boolean mockMode) {
        if (mockMode && !f) {
            e.addTestProvider("fused", false, false, false, false, true, true, true, 1, 1);
            e.setTestProviderEnabled("fused", true);
        } else if (!mockMode && f) {
            e.removeTestProvider("fused");
        }
        f = mockMode;
    }
}
