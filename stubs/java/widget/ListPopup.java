// Stands in for androidx.appcompat.widget.ListPopupWindow (dropDownList = its list).
package widget;

import android.content.Context;
import android.widget.ListPopupWindow;

public class ListPopup extends ListPopupWindow {
    public PopupListView dropDownList;

    public ListPopup(Context context) {
        super(context);
    }
}
