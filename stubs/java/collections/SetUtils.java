// Stands in for kotlin.collections.CollectionsKt.addAll (the elements first, then the target).
package collections;

import java.util.Collection;

public final class SetUtils {
    public static boolean addAll(Iterable elements, Collection target) {
        return w4.o_2.D(elements, target);
    }
}
