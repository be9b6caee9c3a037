// Stands in for androidx.appcompat.widget.Toolbar (g = menu view, M = menu host with its providers in i, O = menu item click listener, told of the framework toolbar's item clicks).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar implements android.widget.Toolbar.OnMenuItemClickListener {
    public final ActionMenuView g;
    public final MenuHost M = new MenuHost();
    public app.support.f3_2 O;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new ActionMenuView(context, null);
        g.A = new app.support.b3_2(this);
        g.F = g.A;
    }

    public void setOnMenuItemClickListener(app.support.f3_2 listener) {
        O = listener;
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return O != null && O.onMenuItemClick(item);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList i = new CopyOnWriteArrayList();
    }
}
