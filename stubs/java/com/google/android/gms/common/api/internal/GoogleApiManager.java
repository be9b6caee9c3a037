// Stands in for com.google.android.gms.common.api.internal.GoogleApiManager.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public final class GoogleApiManager {
    public final ConcurrentHashMap j = new ConcurrentHashMap();
    public final Handler m = new Handler(Looper.getMainLooper());
}
