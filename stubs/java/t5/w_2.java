// Stands in for kotlinx.coroutines BuildersKt/CoroutineScopeKt/SupervisorKt statics (p = launch, b = CoroutineScope, c = SupervisorJob, e = cancel).
package t5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class w_2 {
    public static e1_2 p(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        e1_2 job = new e1_2(CoroutineContextKt.newCoroutineContext(scope, context));
        job.start(CoroutineStart.DEFAULT, job, block);
        return job;
    }

    public static y5.c_2 b(CoroutineContext context) {
        return new y5.c_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    public static f1_2 c() {
        return new f1_2();
    }

    public static void e(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
