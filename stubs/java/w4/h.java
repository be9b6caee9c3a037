// Stands in for kotlin.collections.SetsKt.setOf (C).
package w4;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class h {
    public static Set C(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
