// Stands in for the Play services binder proxy base (com.google.android.gms.internal.base.zaa).
package com.google.android.gms.internal.base;

import android.os.IBinder;

public class BaseBinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
