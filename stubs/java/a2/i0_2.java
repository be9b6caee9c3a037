// Stands in for Kotlin's checkNotNull failure (t).
package a2;

public final class i0_2 {
    public static void t(String message) {
        throw new IllegalStateException(message);
    }
}
