// Stands in for kotlinx.coroutines' throw of UnsupportedOperationException (unsupported).
package errors;

public final class Failures {
    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
