package app.common;

import kotlin.Unit;
import app.core.Failure;
import app.core.Outcome;
import com.google.android.gms.tasks.OnCompleteListener;
import java.util.concurrent.CancellationException;
import tasks.PendingTask;

/**
 * Hands a finished task on to the callback as a success or a failure result.
 */
public final class TaskResultListener implements OnCompleteListener {
    public final j5.l_2 callback;

    public TaskResultListener(j5.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(PendingTask task) {
        Exception error = task.getException();
        Object result = task.isSuccessful() ? Unit.INSTANCE
                : new Failure(error != null ? error : new CancellationException());
        callback.j(new Outcome(result));
    }
}
