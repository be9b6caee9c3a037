// Stands in for androidx.collection.SimpleArrayMap.
package arraymap;

import java.util.HashMap;

public class WrapperMap<K, V> extends HashMap<K, V> {
}
