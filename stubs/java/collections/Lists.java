// Stands in for kotlin.collections.CollectionsKt.listOf.
package collections;

import java.util.List;

public final class Lists {
    public static List listOf(Object... elements) {
        return w4.j_2.y(elements);
    }
}
