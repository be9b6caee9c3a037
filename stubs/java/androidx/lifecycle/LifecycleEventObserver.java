// Stands in for androidx.lifecycle.LifecycleEventObserver (told each new state).
package androidx.lifecycle;

public interface LifecycleEventObserver {
    /**
     * Gets a State; the library passes a Lifecycle.Event.
     */
    void onStateChanged(LifecycleOwner source, Lifecycle.State state);
}
