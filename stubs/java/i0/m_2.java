// Stands in for androidx.core.view.OnApplyWindowInsetsListener.
package i0;

import android.view.View;

public interface m_2 {
    r1_2 m(View view, r1_2 insets);
}
