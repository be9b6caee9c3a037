// Stands in for kotlin.jvm.internal.Intrinsics.areEqual.
package runtime;

public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return k5.h.a(first, second);
    }
}
