// Stands in for androidx.collection.ContainerHelpers (binary searches over sorted keys, with the argument orders the files use).
package androidx.collection;

import java.util.Arrays;

public final class ContainerHelpers {
    public static int binarySearch(int size, int key, int[] keys) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public static int binarySearch(long[] keys, int size, long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }
}
