// Stands in for kotlin.collections.EmptyList (as w4.q_2.g).
package collections;

import java.util.List;

public final class EmptyLists {
    public static final List EMPTY = w4.q_2.g;
}
