// Stands in for androidx.customview.widget.ViewDragHelper (drag state; nothing settles here).
package androidx.customview.widget;

public class ViewDragHelper {
    public int mDragState;

    /** True while a settle is in progress. */
    public boolean continueSettling() {
        // Always false here; the library's continueSettling(boolean) advances its scroller.
        return false;
    }

    public void setDragState(int state) {
        this.mDragState = state;
    }
}
