// Stands in for com.google.android.gms.tasks.OnCompleteListener.
package com.google.android.gms.tasks;

import tasks.PendingTask;

public interface OnCompleteListener {
    void onComplete(PendingTask task);
}
