// Stands in for kotlin.coroutines.CoroutineContext.plus.
package util;

import kotlin.coroutines.CoroutineContext;

public final class ContextOps {
    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return i6.w_2.x(first, second);
    }
}
