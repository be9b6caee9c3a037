// Stands in for androidx.savedstate.SavedStateRegistry (restored states by key).
package androidx.savedstate;

import android.os.Bundle;

public final class SavedStateRegistry {
    public Bundle restored;

    public final Bundle consumeRestoredStateForKey(String key) {
        // Returns null before a restore, where the library throws IllegalStateException.
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }
}
