// Stands in for androidx.lifecycle.CloseableCoroutineScope (viewModelScope; as lifecycleScope it closes at DESTROYED).
package androidx.lifecycle.viewmodel.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CloseableCoroutineScope implements CoroutineScope, Closeable, LifecycleEventObserver {
    public final CoroutineContext context;

    public CloseableCoroutineScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void close() {
        JobKt.cancel(context, null);
    }

    /**
     * Closes at DESTROYED but stays registered, unlike the library's lifecycle scope, which
     * removes itself.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED) {
            close();
        }
    }
}
