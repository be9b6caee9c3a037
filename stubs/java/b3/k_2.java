// Stands in for the Play services Task implementation (com.google.android.gms.tasks.zzw).
package b3;

import java.util.ArrayList;

import com.google.android.gms.tasks.Task;

public final class k_2 extends Task {
    public final Queue b = new Queue();
    private boolean complete;
    private Exception failure;

    public void b(Object result) {
        synchronized (this) {
            complete = true;
        }
        d();
    }

    public void a(Exception exception) {
        synchronized (this) {
            complete = true;
            failure = exception;
        }
        d();
    }

    public void d() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    @Override
    public void run() {
        d();
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    @Override
    public synchronized Exception getException() {
        return failure;
    }

    public static final class Queue {
        private final ArrayList<h> listeners = new ArrayList<>();

        public synchronized void f(h listener) {
            listeners.add(listener);
        }

        void flush(k_2 task) {
            ArrayList<h> due;
            synchronized (this) {
                due = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (h listener : due) {
                listener.a(task);
            }
        }
    }
}
