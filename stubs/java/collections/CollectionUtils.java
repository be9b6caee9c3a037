// Stands in for kotlin.collections.CollectionsKt (get = getOrNull, snapshot = toList; the rest by their names).
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static Object get(int index, List values) {
        return CollectionsKt.getOrNull(values, index);
    }

    public static double average(Iterable values) {
        return CollectionsKt.averageOfDouble((Iterable<Double>) values);
    }

    public static Object first(Iterable values) {
        return CollectionsKt.first(values);
    }

    public static Object last(Iterable values) {
        return CollectionsKt.last(values);
    }

    public static List sortedWith(Iterable values, Comparator comparator) {
        return CollectionsKt.sortedWith(values, comparator);
    }

    public static ArrayList plus(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static List take(int count, Iterable values) {
        return CollectionsKt.take(values, count);
    }

    public static List takeLast(int count, List values) {
        return CollectionsKt.takeLast(values, count);
    }

    public static List toList(Iterable values) {
        return CollectionsKt.toList(values);
    }

    public static List snapshot(Iterable values) {
        return CollectionsKt.toList(values);
    }
}
