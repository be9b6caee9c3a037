// Stands in for Kotlin-generated helpers (a = data-class hash step, f = string concatenation, h = AutoCloseable.close).
package b1;

public final class b_2 {
    public static int a(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static String f(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static void h(Object resource) throws Exception {
        ((AutoCloseable) resource).close();
    }
}
