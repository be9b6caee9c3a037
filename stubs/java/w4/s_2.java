// Stands in for kotlin.collections.EmptySet (g = the instance).
package w4;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class s_2 {
    public static final Set g = SetsKt.emptySet();
}
