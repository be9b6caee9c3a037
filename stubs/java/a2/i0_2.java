// Stands in for library throw helpers merged under one name: i = WebViewFeatureInternal's
// unsupported-operation throw, t = Kotlin's checkNotNull failure.
package a2;

public final class i0_2 {
    public static void i(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void t(String message) {
        throw new IllegalStateException(message);
    }
}
