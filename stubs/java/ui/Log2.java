// Stands in for Kotlin's require() throw (throwIllegalArgument) and an error log (error).
package ui;

import android.util.Log;

public final class Log2 {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        Log.e("Log2", message);
    }
}
