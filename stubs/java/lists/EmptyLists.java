// Stands in for kotlin.collections.EmptyList (as w4.q_2.g).
package lists;

import java.util.List;

public final class EmptyLists {
    public static final List EMPTY_LIST = w4.q_2.g;
}
