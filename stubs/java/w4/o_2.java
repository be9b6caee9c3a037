// Stands in for kotlin.collections.CollectionsKt.addAll (D).
package w4;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class o_2 {
    public static boolean D(Iterable elements, Collection target) {
        return CollectionsKt.addAll(target, elements);
    }
}
