// Stands in for androidx.fragment.app.SuperNotCalledException.
package androidx.fragment.app;

import android.util.AndroidRuntimeException;

public class SuperNotCalledException extends AndroidRuntimeException {
    public SuperNotCalledException(String message) {
        super(message);
    }
}
