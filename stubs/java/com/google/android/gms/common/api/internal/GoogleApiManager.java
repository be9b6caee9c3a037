// Stands in for com.google.android.gms.common.api.internal.GoogleApiManager.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public final class GoogleApiManager {
    public final ConcurrentHashMap clientConnections = new ConcurrentHashMap();
    /**
     * Play services uses a background looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
