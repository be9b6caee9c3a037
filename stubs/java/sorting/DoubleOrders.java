// Stands in for kotlin.comparisons.ComparisonsKt.reverseOrder (DESCENDING).
package sorting;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DoubleOrders {
    public static final Comparator DESCENDING = ComparisonsKt.reverseOrder();
}
