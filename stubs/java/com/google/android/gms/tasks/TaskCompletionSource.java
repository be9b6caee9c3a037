// Stands in for com.google.android.gms.tasks.TaskCompletionSource.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final b3.k_2 task = new b3.k_2();
}
