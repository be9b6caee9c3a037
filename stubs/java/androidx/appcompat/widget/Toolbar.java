// Stands in for androidx.appcompat.widget.Toolbar (g = menu view, M = menu host with its providers in i, O = menu item click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar {
    public ActionMenuView g;
    public final MenuHost M = new MenuHost();
    public app.support.f3_2 O;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList i = new CopyOnWriteArrayList();
    }
}
