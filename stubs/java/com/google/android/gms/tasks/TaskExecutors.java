// Stands in for com.google.android.gms.tasks.TaskExecutors.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerExecutor;

public final class TaskExecutors {
    public static final HandlerExecutor MAIN_THREAD = new HandlerExecutor(new Handler(Looper.getMainLooper()));
}
