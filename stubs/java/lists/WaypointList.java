// Stands in for kotlin.collections.ArrayAsCollection (the vararg array as a read-only collection).
package lists;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class WaypointList extends AbstractCollection {
    private final Object[] values;

    public WaypointList(Object[] values, boolean isVarargs) {
        this.values = values;
    }

    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    public int size() {
        return values.length;
    }
}
