// Stands in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10).
package collections;

public final class Iterables {
    public static int collectionSize(Iterable values) {
        return w4.k_2.C(values);
    }
}
