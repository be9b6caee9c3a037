// Stands in for androidx.collection ContainerHelpers (binary searches over sorted keys).
package r;

import java.util.Arrays;

public final class a_2 {
    public static int a(int size, int key, int[] keys) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public static int b(long[] keys, int size, long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }
}
