// Stands in for androidx.appcompat.widget.PopupMenu (menu, helper; j = its item click listener).
package a1;

import android.content.Context;
import android.view.View;

public class d_2 {
    public final k.l_2 menu;
    public final k.v_2 helper;
    public Object j;

    public d_2(Context context, View anchor) {
        this.menu = new k.l_2(context);
        this.helper = new k.v_2(context, menu, anchor);
    }
}
