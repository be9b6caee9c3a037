// Stands in for Kotlin-generated helpers (combine = data-class hash step, buildMessage = string concatenation).
package app.util;

public final class HashUtils {
    public static int combine(int value, int hash, int multiplier) {
        return b1.b_2.a(value, hash, multiplier);
    }

    public static String buildMessage(int first, int second, String prefix, String infix) {
        return prefix + first + infix + second;
    }
}
