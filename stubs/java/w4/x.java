// Stands in for kotlin.collections.SetsKt.minus (O).
package w4;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class x {
    public static LinkedHashSet O(Set set, Object element) {
        return (LinkedHashSet) SetsKt.minus(set, element);
    }
}
