// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10).
package app.collection;

public final class CollectionUtils2 {
    public static int collectionSize(Iterable values) {
        return w4.k_2.C(values);
    }
}
