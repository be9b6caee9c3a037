// Stands in for kotlinx.coroutines.ExecutorCoroutineDispatcherImpl (hands on to ExecutorsKt.from).
package t5;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class o0_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;

    public o0_2(Executor executor) {
        this.dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
