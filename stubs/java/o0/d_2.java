// Stands in for androidx.customview.widget.ViewDragHelper (drag state; nothing settles here).
package o0;

public class d_2 {
    public int a;

    /** continueSettling: true while a settle is in progress. */
    public boolean f() {
        return false;
    }

    /** setDragState. */
    public void n(int state) {
        this.a = state;
    }
}
