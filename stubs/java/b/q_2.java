// Stands in for androidx.activity.EdgeToEdge (a = enable).
package b;

import android.graphics.Color;
import android.view.Window;

public final class q_2 {
    public static void a(n_2 activity) {
        Window window = activity.getWindow();
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
