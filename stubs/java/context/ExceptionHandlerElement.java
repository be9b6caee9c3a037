// Stands in for kotlinx.coroutines.CoroutineExceptionHandler (dispatchUncaughtException = handleException).
package context;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * handleException rethrows reflective failures from dispatchUncaughtException wrapped in
 * RuntimeException.
 */
public interface ExceptionHandlerElement extends CoroutineExceptionHandler {
    void dispatchUncaughtException(Throwable exception) throws ReflectiveOperationException;

    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            dispatchUncaughtException(exception);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
