// Stands in for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener.
package app.support;

import android.view.MenuItem;

public interface f3_2 {
    default boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
