// Stands in for kotlin.collections.EmptyList (g = the instance); EmptyList is internal, so this is its own empty list.
package w4;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class q_2 extends AbstractList implements RandomAccess, Serializable {
    public static final q_2 g = new q_2();

    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    public int size() {
        return 0;
    }
}
