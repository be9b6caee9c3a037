// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10).
package collections;

public final class CollectionUtils2 {
    public static int sizeOrDefault(Iterable values) {
        return w4.k_2.C(values);
    }
}
