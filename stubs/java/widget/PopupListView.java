// Stands in for androidx.appcompat.widget.DropDownListView (the name SelectionListener reads l.u1_2 under).
package widget;

import android.content.Context;

public class PopupListView extends l.u1_2 {
    public PopupListView(Context context) {
        super(context);
    }
}
