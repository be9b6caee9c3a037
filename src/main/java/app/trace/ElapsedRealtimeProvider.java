package app.trace;

import android.os.SystemClock;

public final class ElapsedRealtimeProvider extends k5.g_2 implements j5.a_2 {
    public static final ElapsedRealtimeProvider CLOCK =
            new ElapsedRealtimeProvider(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeProvider(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }

    @Override
    public final Object a() {
        // Boxed milliseconds since boot, including sleep; wall-clock adjustments do not move it.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
