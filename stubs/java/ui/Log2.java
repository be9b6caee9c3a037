// Stands in for Kotlin's require() throw (throwIllegalArgument).
package ui;

public final class Log2 {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
