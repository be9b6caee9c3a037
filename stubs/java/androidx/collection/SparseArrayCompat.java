// Stands in for androidx.collection.SparseArrayCompat (keys, values, size as the library's fields).
package androidx.collection;

import java.util.Arrays;

public final class SparseArrayCompat {
    public static final Object DELETED = new Object();
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;

    public void append(int key, Object value) {
        int index = size;
        if (size != 0 && key <= keys[size - 1]) {
            // The library passes this case to put, which also fills a slot marked DELETED.
            index = ContainerHelpers.binarySearch(size, key, keys);
            if (index >= 0) {
                values[index] = value;
                return;
            }
            index = ~index;
        }
        if (size >= keys.length) {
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
