// Stands in for kotlinx.coroutines.BuildersKt.launch (as t5.w_2.p).
package app.coroutine.launch;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineLauncher {
    public static t5.e1_2 launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return t5.w_2.p(scope, context, block, mask);
    }
}
