// Stands in for the Play services IStatusCallback stub that completes a task.
package com.google.android.gms.internal.location;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends Binder {
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(Object unused, TaskCompletionSource source) {
        this.taskSource = source;
    }
}
