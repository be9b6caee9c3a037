// Stands in for androidx.navigationevent.NavigationEventInput (setActive; handleBack hands a back press to the
// dispatcher) and the OnBackInvokedCallback that hands back presses to it.
package androidx.navigationevent;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

public abstract class NavigationEventInput {
    public OnBackPressedDispatcher dispatcher;

    public abstract void setActive(boolean active);

    public void handleBack() {
        if (dispatcher != null) {
            dispatcher.onBackPressed();
        }
    }

    public static final class DispatcherBackCallback implements OnBackInvokedCallback {
        public final NavigationEventInput handler;

        public DispatcherBackCallback(NavigationEventInput handler) {
            this.handler = handler;
        }

        @Override
        public void onBackInvoked() {
            handler.handleBack();
        }
    }
}
