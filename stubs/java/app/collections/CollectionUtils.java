// Stands in for kotlin.collections.CollectionsKt.joinToString$default (as w4.i_2.M).
package app.collections;

import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    public static String joinToString(Iterable values, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return w4.i_2.M(values, separator, prefix, postfix, transform, mask);
    }
}
