// Stands in for kotlin.collections.MapsKt statics (F = mapCapacity, E = getValue).
package w4;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class u_2 {
    public static int F(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Object E(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
