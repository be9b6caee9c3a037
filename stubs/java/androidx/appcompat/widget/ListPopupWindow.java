// Stands in for androidx.appcompat.widget.ListPopupWindow (mDropDownList = its list).
package androidx.appcompat.widget;

import android.content.Context;

public class ListPopupWindow extends android.widget.ListPopupWindow {
    /**
     * Stays null here, while the library's popup builds this list when it is shown.
     */
    public DropDownListView mDropDownList;

    public ListPopupWindow(Context context) {
        super(context);
    }
}
