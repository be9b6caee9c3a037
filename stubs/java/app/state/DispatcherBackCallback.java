// Stands in for androidx.navigationevent's OnBackInvokedCallback that hands back presses to its input.
package app.state;

import android.window.OnBackInvokedCallback;

public final class DispatcherBackCallback implements OnBackInvokedCallback {
    public final BackHandler handler;

    public DispatcherBackCallback(BackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBackInvoked() {
        handler.handleBack();
    }
}
