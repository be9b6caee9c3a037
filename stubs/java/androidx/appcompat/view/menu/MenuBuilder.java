// Stands in for androidx.appcompat.view.menu.MenuBuilder: the framework's menu, handing item selections to its
// Callback.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder
        implements com.android.internal.view.menu.MenuBuilder.Callback {
    public Callback callback;

    public MenuBuilder(Context context) {
        super(context);
        setCallback(this);
    }

    @Override
    public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder menu, MenuItem item) {
        return callback != null && callback.onMenuItemSelected(this, item);
    }

    @Override
    public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder menu) {
        if (callback != null) {
            callback.onMenuModeChange(this);
        }
    }

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
