// Stands in for androidx.core.view.WindowInsetsControllerCompat (and its impl, whose hide() hides the IME, the one type asked for).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final Impl impl;

    public WindowInsetsControllerCompat(Window window, View view) {
        this(window.getInsetsController());
    }

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        this.impl = new Impl(controller);
    }

    public static final class Impl {
        private final WindowInsetsController controller;

        Impl(WindowInsetsController controller) {
            this.controller = controller;
        }

        /**
         * Takes no types and hides only the IME; the library's hide takes a type mask.
         */
        public void hide() {
            controller.hide(WindowInsets.Type.ime());
        }
    }
}
