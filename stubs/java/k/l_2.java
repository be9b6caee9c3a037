// Stands in for androidx.appcompat.view.menu.MenuBuilder: the framework's menu, handing item selections to its k.j_2 callback.
package k;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

public class l_2 extends MenuBuilder implements MenuBuilder.Callback {
    public j_2 callback;

    public l_2(Context context) {
        super(context);
        setCallback(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback != null && callback.e(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        if (callback != null) {
            callback.h(this);
        }
    }
}
