// Stands in for androidx.appcompat.widget.PopupMenu (its menu, its popup helper and its item click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenu {
    public final MenuBuilder mMenu;
    public final MenuPopupHelper mPopup;
    /**
     * Never called here, while the library's menu calls it when an item is chosen.
     */
    public Object mMenuItemClickListener;

    public PopupMenu(Context context, View anchor) {
        this.mMenu = new MenuBuilder(context);
        this.mPopup = new MenuPopupHelper(context, mMenu, anchor);
    }
}
