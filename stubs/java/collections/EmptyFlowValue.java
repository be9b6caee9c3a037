// Stands in for kotlin.collections.EmptyMap (EMPTY = emptyMap()).
package collections;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class EmptyFlowValue {
    public static final Map EMPTY = MapsKt.emptyMap();
}
