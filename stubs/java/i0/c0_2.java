// Stands in for androidx.core.view.ViewCompat.Api20Impl (requestApplyInsets).
package i0;

import android.view.View;

public final class c0_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
