// Stands in for androidx.recyclerview.widget.AsyncListDiffer (the new list replaces the old one,
// then the adapter and the listeners are told).
package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class AsyncListDiffer {
    public static final Executor mainThreadExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
    public final AdapterListUpdateCallback updateCallback;
    public final AsyncDifferConfig config;
    public final List<ListListener> listeners = new CopyOnWriteArrayList<>();
    public List readOnlyList = Collections.emptyList();

    public AsyncListDiffer(AdapterListUpdateCallback updateCallback, AsyncDifferConfig config) {
        this.updateCallback = updateCallback;
        this.config = config;
    }

    public void submitList(List list) {
        // Swaps in a copy at once, with no diff and no same-list check; the library returns early
        // for the same list and diffs on a background thread.
        List previous = readOnlyList;
        readOnlyList = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
        updateCallback.onChanged();
        for (ListListener listener : listeners) {
            listener.onCurrentListChanged(previous, readOnlyList);
        }
    }

    /** ListAdapter's listener on its differ (onCurrentListChanged, empty by default). */
    public static final class ListListener {
        public final RecyclerView.Adapter adapter;

        public ListListener(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public void onCurrentListChanged(List previous, List current) {
        }
    }
}
