// Stands in for kotlin.collections.CollectionsKt statics (y = listOf, A = throwCountOverflow, B = throwIndexOverflow).
package w4;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class j_2 {
    public static List y(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void A() {
        CollectionsKt.throwCountOverflow();
    }

    public static void B() {
        CollectionsKt.throwIndexOverflow();
    }
}
