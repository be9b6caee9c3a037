// Stands in for androidx.core.view.ViewCompat (setOnApplyWindowInsetsListener, getZ).
package i0;

import android.view.View;

public final class e0_2 {
    public static void j(View view, m_2 listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.m(v, new r1_2(insets)).a.platform);
    }

    public static float f(View view) {
        return view.getZ();
    }
}
