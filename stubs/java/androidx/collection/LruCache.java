// Stands in for androidx.collection.LruCache.
package androidx.collection;

public class LruCache extends android.util.LruCache<Object, Object> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
