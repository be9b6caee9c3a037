package app.trace;

import android.os.SystemClock;

public final class ElapsedRealtimeSupplier extends k5.g_2 implements j5.a_2 {
    public static final ElapsedRealtimeSupplier CLOCK =
            new ElapsedRealtimeSupplier(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeSupplier(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }

    @Override
    public final Object a() {
        // Boxed milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
