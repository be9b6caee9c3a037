// Stands in for androidx.core.view.WindowInsetsControllerCompat (and its impl in field a).
package i0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class w1_2 {
    public final Impl a;

    public w1_2(Window window, View view) {
        this(window.getInsetsController());
    }

    w1_2(WindowInsetsController controller) {
        this.a = new Impl(controller);
    }

    public static final class Impl {
        private final WindowInsetsController controller;

        Impl(WindowInsetsController controller) {
            this.controller = controller;
        }

        public void h() {
            controller.hide(WindowInsets.Type.ime());
        }
    }
}
