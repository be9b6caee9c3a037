// Stands in for androidx.recyclerview.widget.StaggeredGridLayoutManager (one column here).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    /** A single column has no gaps. */
    public boolean checkForGaps() {
        // Always false here, while the library's method can find gaps and request a new layout.
        return false;
    }
}
