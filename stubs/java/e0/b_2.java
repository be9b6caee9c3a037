// Stands in for androidx.core.os.HandlerExecutor (also the type of the Play services main-thread executor).
package e0;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class b_2 implements Executor {
    public final Handler a;
    public final int b;

    public b_2(Handler handler, int kind) {
        this.a = handler;
        this.b = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (!a.post(command)) {
            throw new RejectedExecutionException(a + " is shutting down");
        }
    }
}
