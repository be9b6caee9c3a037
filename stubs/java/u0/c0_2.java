// Stands in for androidx.fragment.app.FragmentManager (fragment results; y = execPendingActions, M and o as the menu glue calls them).
package u0;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public class c0_2 {
    public final o_2 host;
    public final HashMap<String, Bundle> results = new HashMap<>();
    public final HashMap<String, FragmentResultListener> resultListeners = new HashMap<>();

    public c0_2(o_2 host) {
        this.host = host;
    }

    // Transactions are not queued here, so none are pending.
    public boolean y(boolean force) {
        return false;
    }

    public void M() {
    }

    // No fragment adds menu items, so none consumes a selection.
    public boolean o() {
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

    public final void setFragmentResultListener(String key, LifecycleOwner owner, FragmentResultListener listener) {
        resultListeners.put(key, listener);
        Bundle result = results.remove(key);
        if (result != null) {
            listener.onFragmentResult(key, result);
        }
    }
}
