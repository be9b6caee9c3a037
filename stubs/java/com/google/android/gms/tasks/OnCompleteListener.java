// Stands in for com.google.android.gms.tasks.OnCompleteListener.
package com.google.android.gms.tasks;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
