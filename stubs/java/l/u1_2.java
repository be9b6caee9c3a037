// Stands in for androidx.appcompat.widget.DropDownListView (r = its resolve-hover runnable).
package l;

import android.content.Context;
import android.widget.ListView;

public class u1_2 extends ListView {
    public Runnable r;
    public boolean listSelectionHidden;

    public u1_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    public final void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
