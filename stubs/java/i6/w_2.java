// Stands in for kotlin.coroutines.CoroutineContext.plus (x).
package i6;

import kotlin.coroutines.CoroutineContext;

public final class w_2 {
    public static CoroutineContext x(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
