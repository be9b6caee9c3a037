// Stands in for kotlin ComparisonsKt/ExceptionsKt/CollectionsKt statics (h = compareValues, a = addSuppressed, q = listOf(element)).
package i6;

import java.util.List;
import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class g_2 {
    public static int h(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static void a(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }

    public static List q(Object element) {
        return CollectionsKt.listOf(element);
    }
}
