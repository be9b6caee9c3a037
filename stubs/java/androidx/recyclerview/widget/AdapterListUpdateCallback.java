// Stands in for androidx.recyclerview.widget.AdapterListUpdateCallback (a changed list rebinds the adapter).
package androidx.recyclerview.widget;

public final class AdapterListUpdateCallback {
    public final RecyclerView.Adapter adapter;

    public AdapterListUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void onChanged() {
        // Rebinds everything; the library notifies only the changed item range.
        adapter.notifyDataSetChanged();
    }
}
