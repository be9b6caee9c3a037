// Stands in for the Kotlin data-class hash step (as b1.b_2.a).
package util;

public final class HashUtils {
    public static int combine(int value, int hash, int multiplier) {
        return b1.b_2.a(value, hash, multiplier);
    }
}
