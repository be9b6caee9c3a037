// Stands in for com.google.android.gms.tasks.TaskExecutors.
package b3;

import android.os.Handler;
import android.os.Looper;

public final class e_2 {
    public static final e0.b_2 a = new e0.b_2(new Handler(Looper.getMainLooper()), 0);
}
