package app.gnss;

import android.view.KeyEvent;

/**
 * Associates a key code with a key-event callback.
 */
public final class KeyBinding {
    /** Key code handled by the callback. */
    public final int keyCode;
    /** Callback that receives the key events. */
    public final KeyEvent.Callback callback;

    /** Binds a key code to a callback. */
    public KeyBinding(KeyEvent.Callback callback, int keyCode) {
        // Arguments run callback first, then key code, which is the reverse of the field order.
        this.keyCode = keyCode;
        this.callback = callback;
    }

}
