// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder.
package g1;

import android.view.View;

public abstract class i1_2 {
    public final View a;

    public i1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }
}
