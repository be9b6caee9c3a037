// Stands in for dagger.internal.LazyClassKeyMap: a map keyed by class names, looked up by class.
package dagger.internal;

import java.util.Map;

public final class LazyClassKeyMap {
    public final Map map;

    public LazyClassKeyMap(Map map) {
        this.map = map;
    }

    public final Object get(Class key) {
        return map.get(key.getName());
    }
}
