// Stands in for androidx.appcompat.view.menu.MenuPopupHelper (mAnchorView; tryShow, showPopup at offsets).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public class MenuPopupHelper extends com.android.internal.view.menu.MenuPopupHelper {
    public View mAnchorView;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor);
        this.mAnchorView = anchor;
    }

    @Override
    public final boolean tryShow() {
        return super.tryShow();
    }

    /**
     * showTitle is ignored; the library passes it to the popup.
     */
    public final void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            tryShow(x, y);
        } else {
            tryShow();
        }
    }
}
