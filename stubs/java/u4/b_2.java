// Stands in for dagger.internal.LazyClassKeyMap: a map keyed by class names, looked up by class.
package u4;

import java.util.Map;

public final class b_2 {
    public final Map map;

    public b_2(Map map) {
        this.map = map;
    }

    public final Object get(Class key) {
        return map.get(key.getName());
    }
}
