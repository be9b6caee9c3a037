// Stands in for androidx.recyclerview.widget.AsyncListDiffer (the new list replaces the old one,
// then the adapter and the listeners in d are told).
package g1;

import android.os.Handler;
import android.os.Looper;

import app.common.LambdaAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor h = new e0.b_2(new Handler(Looper.getMainLooper()), 0);
    public final LambdaAdapter a;
    public final LambdaAdapter b;
    public final List<g0_2> d = new CopyOnWriteArrayList<>();
    public List f = Collections.emptyList();

    public e_2(LambdaAdapter updateCallback, LambdaAdapter config) {
        this.a = updateCallback;
        this.b = config;
    }

    public void submitList(List list) {
        List previous = f;
        f = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(list));
        a.onChanged();
        for (g0_2 listener : d) {
            listener.a(previous, f);
        }
    }
}
