// Stands in for kotlin.ranges.RangesKt (I = until, k/l = coerceIn) and dagger.internal.Preconditions (g = checkNotNullFromProvides).
package i6;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class d_2 {
    public static o5.a_2 I(int start, int endExclusive) {
        IntRange range = RangesKt.until(start, endExclusive);
        return new o5.a_2(range.getFirst(), range.getLast(), range.getStep());
    }

    public static int k(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static long l(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static Object g(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
