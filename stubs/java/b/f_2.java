// Stands in for ComponentActivity's observer that hands the back dispatcher to the activity's OnBackInvokedDispatcher.
package b;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class f_2 implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentActivity activity;

    public f_2(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
    }
}
