// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter: a() item count,
// b(holder, position) bind, c(parent) make a holder.
package g1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class n0_2 {
    public final ArrayList<RecyclerView> observers = new ArrayList<>();

    public abstract int a();

    public abstract void b(i1_2 holder, int position);

    public abstract i1_2 c(ViewGroup parent);

    public final void notifyDataSetChanged() {
        for (RecyclerView view : new ArrayList<>(observers)) {
            view.bindAll();
        }
    }
}
