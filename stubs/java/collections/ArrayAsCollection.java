// Stands in for kotlin.collections.ArrayAsCollection (the vararg array as a read-only collection); that class is internal to its package, so this is its own.
package collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayAsCollection extends AbstractCollection {
    private final Object[] values;

    public ArrayAsCollection(Object[] values, boolean isVarargs) {
        // isVarargs is dropped; Kotlin uses it in toArray.
        this.values = values;
    }

    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    public int size() {
        return values.length;
    }
}
