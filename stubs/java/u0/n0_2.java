// Stands in for androidx.fragment.app.SuperNotCalledException.
package u0;

import android.util.AndroidRuntimeException;

public class n0_2 extends AndroidRuntimeException {
    public n0_2(String message) {
        super(message);
    }
}
