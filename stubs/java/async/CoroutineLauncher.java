// Stands in for kotlinx.coroutines launch/CoroutineScope/SupervisorJob/cancel statics (as t5.w_2).
package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineLauncher {
    public static t5.e1_2 launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return t5.w_2.p(scope, context, block, mask);
    }

    public static y5.c_2 newScope(CoroutineContext context) {
        return t5.w_2.b(context);
    }

    public static t5.f1_2 newSupervisorJob() {
        return t5.w_2.c();
    }

    public static void cancelScope(CoroutineScope scope) {
        t5.w_2.e(scope);
    }
}
