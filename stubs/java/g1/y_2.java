// Stands in for androidx.recyclerview.widget.GapWorker.Task.
package g1;

import androidx.recyclerview.widget.RecyclerView;

public final class y_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
