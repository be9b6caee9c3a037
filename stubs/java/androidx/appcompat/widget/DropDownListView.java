// Stands in for androidx.appcompat.widget.DropDownListView (mResolveHoverRunnable, list selection hidden).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public Runnable mResolveHoverRunnable;
    public boolean listSelectionHidden;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    /**
     * Only stored: nothing in this stub reads the flag back, unlike the library's list.
     */
    public final void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
