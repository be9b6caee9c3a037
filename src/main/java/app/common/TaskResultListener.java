/*
 * Bridges a Google Play services Task to a Kotlin callback. On completion it wraps either Unit or
 * a Result.Failure in an Outcome and invokes the callback once.
 */
package app.common;

import core.Outcome;
import kotlin.Result;
import kotlin.Unit;
import com.google.android.gms.tasks.OnCompleteListener;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.Task;

/**
 * Hands a finished task on to the callback as a success or a failure result.
 */
public final class TaskResultListener implements OnCompleteListener {
    public final Function1 callback;

    public TaskResultListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        Exception error = task.getException();
        // A failed task with no exception, as a cancelled task reports, is turned into a
        // CancellationException so the failure always carries a cause.
        Object result = task.isSuccessful() ? Unit.INSTANCE
                : new Result.Failure(error != null ? error : new CancellationException());
        callback.invoke(new Outcome(result));
    }
}
