package app.state;

import android.window.OnBackInvokedCallback;

import action.Action;
import component.NavHost;

public final class BackCallback
implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // kind decides how target is cast: 0 BackDispatcher, 1 NavHost, 2 Runnable, anything else
        // Action. A mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((BackDispatcher)this.target).handleBack();
                return;
            }
            case 1: {
                ((NavHost)this.target).onBackPressed();
                return;
            }
            case 2: {
                ((Runnable)this.target).run();
                return;
            }
        }
        ((Action)this.target).perform();
    }
}
