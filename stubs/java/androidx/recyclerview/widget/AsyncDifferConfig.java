// Stands in for androidx.recyclerview.widget.AsyncDifferConfig (its background executor) and its Builder's shared diff pool.
package androidx.recyclerview.widget;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AsyncDifferConfig {
    public final Executor backgroundThreadExecutor;

    public AsyncDifferConfig(Executor backgroundThreadExecutor) {
        this.backgroundThreadExecutor = backgroundThreadExecutor;
    }

    public static final class Builder {
        public static final Object executorLock = new Object();
        public static ExecutorService diffExecutor;
    }
}
