// Stands in for ComponentActivity's observer that hands the back dispatcher to the activity's OnBackInvokedDispatcher.
package b;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class f_2 implements LifecycleEventObserver {
    public final c0_2 dispatcher;
    public final n_2 activity;

    public f_2(c0_2 dispatcher, n_2 activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
    }
}
