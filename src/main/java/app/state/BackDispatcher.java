/*
 * Bridges the platform OnBackInvokedDispatcher into the navigation event input. It keeps a single
 * callback that setActive registers and unregisters at the given priority.
 */
package app.state;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.navigationevent.NavigationEventInput;

public final class BackDispatcher extends NavigationEventInput {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    /**
     * Records whether callback is currently registered, so repeated setActive calls with the same
     * value do nothing.
     */
    public boolean registered;
    public final int priority;

    public BackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher, int priority) {
        super();
        this.dispatcher = onBackInvokedDispatcher;
        this.priority = priority;
        // On API 33, BackCallback kind 0 routes back presses to this dispatcher's handleBack;
        // other levels use NavigationEventInput.DispatcherBackCallback.
        this.callback = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
                ? new BackCallback(0, this)
                : new NavigationEventInput.DispatcherBackCallback(this);
    }

    @Override
    public void setActive(boolean active) {
        // Registration and removal each happen only on a change of state. For example, calling
        // setActive(true) twice registers once, and setActive(false) before any registration does
        // nothing.
        if (active && !this.registered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
            this.registered = true;
        } else if (!active && this.registered) {
            this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }
}
