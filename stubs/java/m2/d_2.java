// Stands in for com.google.android.gms.common.api.internal.GoogleApiManager.
package m2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

public final class d_2 {
    public final ConcurrentHashMap j = new ConcurrentHashMap();
    public final Handler m = new Handler(Looper.getMainLooper());
}
