// Stands in for androidx.collection.LruCache as appcompat's ColorFilterLruCache (f = get, j = put).
package g1;

import android.util.LruCache;

public class p1_2 extends LruCache<Object, Object> {
    public p1_2(int maxSize) {
        super(maxSize);
    }

    public final Object f(Object key) {
        return get(key);
    }

    public final Object j(Object key, Object value) {
        return put(key, value);
    }
}
