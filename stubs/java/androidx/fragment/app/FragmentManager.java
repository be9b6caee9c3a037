// Stands in for androidx.fragment.app.FragmentManager (fragment results; execPendingActions, noteStateNotSaved and
// its options-menu provider as the activity's glue calls them).
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public class FragmentManager {
    public final FragmentHostCallback host;
    public final HashMap<String, Bundle> results = new HashMap<>();
    public final HashMap<String, FragmentResultListener> resultListeners = new HashMap<>();

    public FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    // Transactions are not queued here, so none are pending.
    public boolean execPendingActions(boolean force) {
        // Always false; the library runs queued transactions here.
        return false;
    }

    public void noteStateNotSaved() {
    }

    // No fragment adds menu items, so none consumes a selection.
    public boolean dispatchOptionsItemSelected() {
        return false;
    }

    public final void setFragmentResult(String key, Bundle result) {
        FragmentResultListener listener = resultListeners.get(key);
        if (listener != null) {
            listener.onFragmentResult(key, result);
        } else {
            results.put(key, result);
        }
    }

    /**
     * Ignores owner: the library skips a destroyed owner, delivers only once it is started and
     * drops the listener at destroy.
     */
    public final void setFragmentResultListener(String key, LifecycleOwner owner, FragmentResultListener listener) {
        resultListeners.put(key, listener);
        Bundle result = results.remove(key);
        if (result != null) {
            listener.onFragmentResult(key, result);
        }
    }

    /** The menu provider a FragmentManager adds to its host's menu. */
    public static class OptionsMenuProvider {
        public final FragmentManager fragmentManager;

        public OptionsMenuProvider(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }
}
