// Stands in for androidx.core.view.ViewCompat.Api30Impl (getWindowInsetsController).
package i0;

import android.view.View;
import android.view.WindowInsetsController;

public final class k0_2 {
    public static w1_2 c(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new w1_2(controller);
    }
}
