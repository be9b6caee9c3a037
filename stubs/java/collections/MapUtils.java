// Stands in for kotlin.collections.MapsKt.mapCapacity.
package collections;

public final class MapUtils {
    public static int capacityFor(int expectedSize) {
        return w4.u_2.F(expectedSize);
    }
}
