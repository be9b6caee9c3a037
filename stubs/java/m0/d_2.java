// Stands in for androidx.core.widget.ListViewAutoScrollHelper (i = target list, g = scroller,
// u/s/t = animating / needs reset / needs cancel, w = the list it scrolls).
package m0;

import android.widget.ListView;

import androidx.appcompat.widget.DropDownListView;

public final class d_2 {
    public final DropDownListView i;
    public final ListView w;
    public final a_2 g = new a_2();
    public boolean u;
    public boolean s;
    public boolean t;

    public d_2(DropDownListView target) {
        this.i = target;
        this.w = target;
    }

    /** shouldAnimate: there is a direction and the list can still scroll that way. */
    public boolean e() {
        int direction = (int) Math.signum(g.d);
        return direction != 0 && w.canScrollList(direction);
    }
}
