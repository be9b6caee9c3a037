// Stands in for the Play services on-complete listener wrapper (com.google.android.gms.tasks.zzj).
package b3;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

public final class h {
    public final Executor executor;
    public final OnCompleteListener listener;

    public h(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(k_2 task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
