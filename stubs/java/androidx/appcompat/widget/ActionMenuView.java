// Stands in for androidx.appcompat.widget.ActionMenuView (z = presenter, A = menu builder callback, F = item click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionMenuView extends android.widget.ActionMenuView {
    public final l.k_2 z = new l.k_2(this);
    public app.support.b3_2 A;
    public app.support.o_2 F;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
