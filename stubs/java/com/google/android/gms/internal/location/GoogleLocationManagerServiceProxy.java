// Stands in for the IGoogleLocationManagerService proxy: its calls go to LocationManager's
// "fused" test provider.
package com.google.android.gms.internal.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.base.BaseBinderProxy;

public final class GoogleLocationManagerServiceProxy extends BaseBinderProxy {
    public final LocationManager locationManager;
    public boolean mockMode;

    public GoogleLocationManagerServiceProxy(LocationManager manager) {
        super(null, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        this.locationManager = manager;
    }

    public void transact(Parcel data, int code) {
        try {
            data.setDataPosition(0);
            data.enforceInterface(descriptor);
            Location location = data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null;
            IBinder callback = code == 85 ? data.readStrongBinder() : null;
            locationManager.setTestProviderLocation("fused", location);
            // Only a TaskStatusCallback is told; Play services would report status to any callback
            // binder.
            if (callback instanceof TaskStatusCallback) {
                ((TaskStatusCallback) callback).taskSource.task.setResult(null);
            }
        } finally {
            data.recycle();
        }
    }

    public void setMockMode(boolean mockMode) {
        if (mockMode && !this.mockMode) {
            locationManager.addTestProvider("fused", false, false, false, false, true, true, true, 1, 1);
            locationManager.setTestProviderEnabled("fused", true);
        } else if (!mockMode && this.mockMode) {
            locationManager.removeTestProvider("fused");
        }
        this.mockMode = mockMode;
    }
}
