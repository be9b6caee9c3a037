// Stands in for a Kotlin-generated string concatenation (concat).
package app.support;

public final class HashUtils {
    public static String concat(String text, int value) {
        return text + value;
    }
}
