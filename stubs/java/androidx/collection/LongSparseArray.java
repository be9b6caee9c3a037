// Stands in for androidx.collection.LongSparseArray (garbage, keys, values, size as the library's fields).
package androidx.collection;

import java.util.Arrays;

public final class LongSparseArray {
    public static final Object DELETED = new Object();
    public boolean garbage;
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;

    public Object get(long key) {
        int index = ContainerHelpers.binarySearch(keys, size, key);
        return index < 0 || values[index] == DELETED ? null : values[index];
    }

    public void put(long key, Object value) {
        int index = ContainerHelpers.binarySearch(keys, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (index < size && values[index] == DELETED) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            // Drops the entries marked deleted before growing.
            int kept = 0;
            for (int n = 0; n < size; n++) {
                if (values[n] != DELETED) {
                    keys[kept] = keys[n];
                    values[kept++] = values[n];
                }
            }
            Arrays.fill(values, kept, size, null);
            size = kept;
            garbage = false;
            index = ~ContainerHelpers.binarySearch(keys, size, key);
        }
        if (size >= keys.length) {
            // This doubles the length, while the library grows to idealLongArraySize(size + 1).
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }
}
