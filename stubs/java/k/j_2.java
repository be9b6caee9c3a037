// Stands in for androidx.appcompat.view.menu.MenuBuilder.Callback (e = onMenuItemSelected, h = onMenuModeChange).
package k;

import android.view.MenuItem;

public interface j_2 {
    boolean e(l_2 menu, MenuItem item);

    void h(l_2 menu);
}
