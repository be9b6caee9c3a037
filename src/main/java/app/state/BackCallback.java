/*
 * Adapts the platform OnBackInvokedCallback to one of several back handlers chosen by an integer
 * kind, so one class serves every target type. The target is stored untyped and is only cast when
 * a back event arrives.
 */
package app.state;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

public final class BackCallback
implements OnBackInvokedCallback {
    /**
     * Fixed per instance; BackDispatcher passes 0 with itself as the target.
     */
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // kind decides how target is cast: 0 BackDispatcher, 1 OnBackPressedDispatcher, 2 Runnable, anything else
        // Function0. A mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((BackDispatcher)this.target).handleBack();
                return;
            }
            case 1: {
                ((OnBackPressedDispatcher)this.target).onBackPressed();
                return;
            }
            case 2: {
                ((Runnable)this.target).run();
                return;
            }
        }
        ((Function0)this.target).invoke();
    }
}
