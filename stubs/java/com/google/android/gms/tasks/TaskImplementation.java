// Stands in for the Play services Task implementation (com.google.android.gms.tasks.zzw).
package com.google.android.gms.tasks;

import java.util.ArrayList;

public final class TaskImplementation extends Task {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Exception failure;

    public void setResult(Object result) {
        synchronized (this) {
            // Completing twice is allowed here; Play services throws IllegalStateException.
            complete = true;
        }
        flushListenersIfComplete();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            complete = true;
            failure = exception;
        }
        flushListenersIfComplete();
    }

    public void flushListenersIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public void run() {
        flushListenersIfComplete();
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    @Override
    public synchronized Exception getException() {
        return failure;
    }

    public static final class ListenerQueue {
        private final ArrayList<OnCompleteListenerWrapper> listeners = new ArrayList<>();

        public synchronized void add(OnCompleteListenerWrapper listener) {
            // A listener added after completion waits for a flush; Play services calls it at once.
            listeners.add(listener);
        }

        void flush(TaskImplementation task) {
            ArrayList<OnCompleteListenerWrapper> due;
            synchronized (this) {
                due = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListenerWrapper listener : due) {
                listener.onComplete(task);
            }
        }
    }
}
