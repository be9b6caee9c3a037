package app.trace;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends k5.g_2 implements j5.a_2 {
    public static final ElapsedRealtimeClock CLOCK =
            new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }

    @Override
    public final Object a() {
        // Boxed milliseconds since boot including sleep; immune to wall-clock changes.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
