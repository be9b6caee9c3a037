// Stands in for the Play services on-complete listener wrapper (com.google.android.gms.tasks.zzj).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class OnCompleteListenerWrapper {
    public final Executor executor;
    public final OnCompleteListener listener;

    public OnCompleteListenerWrapper(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(TaskImplementation task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
