// Stands in for the Play services IStatusCallback stub that completes a task.
package w2;

import android.os.Binder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class c_2 extends Binder {
    public final TaskCompletionSource a;

    public c_2(Object unused, TaskCompletionSource source) {
        this.a = source;
    }
}
