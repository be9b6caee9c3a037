// Stands in for kotlin.collections.CollectionsKt statics (E average, F contains, G distinct, H drop(1), J getOrNull, M joinToString$default, N last, O firstOrNull, P/R maxOrNull, Q maxOrNull, S minOrNull, T plus, U first, V sorted, W sortedWith, X take, Y takeLast, a0 toList, b0 toMutableList).
package w4;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class i_2 {
    public static double E(Iterable values) {
        return CollectionsKt.averageOfDouble((Iterable<Double>) values);
    }

    public static boolean F(Iterable values, Object element) {
        return CollectionsKt.contains(values, element);
    }

    public static List G(Iterable values) {
        return CollectionsKt.distinct(values);
    }

    public static List H(Iterable values) {
        return CollectionsKt.drop(values, 1);
    }

    public static Object J(int index, List values) {
        return CollectionsKt.getOrNull(values, index);
    }

    public static String M(Iterable values, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(values, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Object N(Iterable values) {
        return CollectionsKt.last(values);
    }

    public static Object O(Iterable values) {
        return CollectionsKt.firstOrNull(values);
    }

    public static Comparable P(Iterable values) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) values);
    }

    public static Double Q(Iterable values) {
        return CollectionsKt.maxOrNull((Iterable<Double>) values);
    }

    public static Comparable R(Iterable values) {
        return CollectionsKt.maxOrNull((Iterable<Comparable>) values);
    }

    public static Double S(Iterable values) {
        return CollectionsKt.minOrNull((Iterable<Double>) values);
    }

    public static List T(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static Object U(Iterable values) {
        return CollectionsKt.first(values);
    }

    public static List V(Iterable values) {
        return CollectionsKt.sorted((Iterable<Comparable>) values);
    }

    public static List W(Iterable values, Comparator comparator) {
        return CollectionsKt.sortedWith(values, comparator);
    }

    public static List X(int count, Iterable values) {
        return CollectionsKt.take(values, count);
    }

    public static List Y(int count, List values) {
        return CollectionsKt.takeLast(values, count);
    }

    public static List a0(Iterable values) {
        return CollectionsKt.toList(values);
    }

    public static List b0(Collection values) {
        return CollectionsKt.toMutableList(values);
    }
}
