// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (C, default 10).
package w4;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static int C(Iterable values) {
        return CollectionsKt.collectionSizeOrDefault(values, 10);
    }
}
