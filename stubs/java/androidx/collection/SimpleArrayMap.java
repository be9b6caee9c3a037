// Stands in for androidx.collection.SimpleArrayMap.
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap<K, V> extends HashMap<K, V> {
}
