// Stands in for Kotlin's error()/check() throw (throwIllegalState).
package errors;

public final class ErrorUtils {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
