// Stands in for androidx.activity.OnBackPressedDispatcher (its callbacks, and the activity's default back handling when none is enabled).
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    public final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallbackOnBackPressed = fallback;
    }

    /**
     * The owner is ignored here; AndroidX adds the callback only once the owner is started and
     * removes it when the owner is destroyed.
     */
    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public final void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.onBack.invoke(callback);
                return;
            }
        }
        fallbackOnBackPressed.run();
    }
}
