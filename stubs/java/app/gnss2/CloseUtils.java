// Stands in for kotlin.jdk7.AutoCloseableKt.closeFinally.
package app.gnss2;

import kotlin.jdk7.AutoCloseableKt;

public final class CloseUtils {
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
