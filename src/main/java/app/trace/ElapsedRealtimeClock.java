/*
 * Function0 singleton that returns SystemClock.elapsedRealtime() boxed as a Long; sessions and
 * pipelines call CLOCK for millisecond timestamps that keep counting through deep sleep and ignore
 * wall-clock changes.
 */
package app.trace;

import android.os.SystemClock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeClock extends FunctionReferenceImpl implements Function0 {
    /**
     * The reference metadata describes the target: arity 0, owner SystemClock, name
     * elapsedRealtime and a JVM signature returning long.
     */
    public static final ElapsedRealtimeClock CLOCK =
            new ElapsedRealtimeClock(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
