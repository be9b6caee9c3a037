// Stands in for kotlin.collections.EmptyMap (INSTANCE = the real one, from emptyMap()); EmptyMap is internal to its package, so Java reaches it only here.
package collections;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
