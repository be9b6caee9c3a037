// Stands in for kotlin.jvm.internal.Intrinsics (a = areEqual, c = throwUninitializedPropertyAccessException).
package k5;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
