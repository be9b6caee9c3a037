// Stands in for androidx.appcompat.view.menu.MenuPopupHelper (e = anchor; b() = tryShow, d = show at offsets).
package k;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuPopupHelper;

public class v_2 extends MenuPopupHelper {
    public View e;

    public v_2(Context context, l_2 menu, View anchor) {
        super(context, menu, anchor);
        this.e = anchor;
    }

    public final boolean b() {
        return tryShow();
    }

    public final void d(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            tryShow(x, y);
        } else {
            tryShow();
        }
    }
}
