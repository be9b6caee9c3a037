// Stands in for kotlin.collections.SetsKt.setOf.
package app.collections;

import java.util.Set;

public final class Sets {
    public static Set setOf(Object[] elements) {
        return w4.h.C(elements);
    }
}
