// Stands in for com.google.android.gms.tasks.TaskExecutors.
package b3;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerExecutor;

public final class e_2 {
    public static final HandlerExecutor a = new HandlerExecutor(new Handler(Looper.getMainLooper()));
}
