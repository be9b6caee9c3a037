// Stands in for com.google.android.gms.tasks.TaskCompletionSource.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final TaskImplementation task = new TaskImplementation();
}
