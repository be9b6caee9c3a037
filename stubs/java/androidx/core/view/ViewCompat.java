// Stands in for androidx.core.view.ViewCompat (insets listener, insets request, insets controller, z, and its view property animator map).
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap viewPropertyAnimatorMap = new WeakHashMap();

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).impl.platform);
    }

    public static float getZ(View view) {
        return view.getZ();
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static WindowInsetsControllerCompat getWindowInsetsController(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new WindowInsetsControllerCompat(controller);
    }
}
