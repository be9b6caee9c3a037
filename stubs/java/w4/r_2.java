// Stands in for kotlin.collections.EmptyMap (g = the instance); EmptyMap is internal, so this is its own empty map.
package w4;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class r_2 extends AbstractMap implements Serializable {
    public static final r_2 g = new r_2();

    public Set entrySet() {
        return Collections.emptySet();
    }
}
