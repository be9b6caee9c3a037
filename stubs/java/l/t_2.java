// Stands in for androidx.savedstate.SavedStateRegistry (c = consumeRestoredStateForKey).
package l;

import android.os.Bundle;

public final class t_2 {
    public Bundle restored;

    public final Bundle c(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }
}
