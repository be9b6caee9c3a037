// Stands in for kotlin.comparisons.ComparisonsKt.compareValues.
package ordering;

public final class Comparisons {
    public static int compareValues(Comparable first, Comparable second) {
        return i6.g_2.h(first, second);
    }
}
