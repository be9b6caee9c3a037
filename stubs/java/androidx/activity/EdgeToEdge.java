// Stands in for androidx.activity.EdgeToEdge (enable).
package androidx.activity;

import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    public static void enable(ComponentActivity activity) {
        // AndroidX's enable also sets bar icon appearance, scrims and cutout mode.
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
