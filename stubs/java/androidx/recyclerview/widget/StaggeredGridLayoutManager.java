// Stands in for androidx.recyclerview.widget.StaggeredGridLayoutManager (one column here).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** checkForGaps: a single column has none. */
    public boolean x0() {
        return false;
    }
}
