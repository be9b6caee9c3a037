// Stands in for androidx.lifecycle.LifecycleOwnerKt (getLifecycleScope: a scope on the main thread, closed at DESTROYED).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class LifecycleOwnerKt {
    public static synchronized CloseableCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.scope == null) {
            lifecycle.scope = new CloseableCoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
            lifecycle.addObserver(lifecycle.scope);
        }
        return lifecycle.scope;
    }
}
