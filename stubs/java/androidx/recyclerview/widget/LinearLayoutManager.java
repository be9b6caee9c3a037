// Stands in for androidx.recyclerview.widget.LinearLayoutManager (vertical); the no-argument
// constructor is one the files call.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager() {
    }

    public LinearLayoutManager(Context context) {
    }
}
