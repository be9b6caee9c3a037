// Stands in for kotlinx.coroutines.internal.ContextScope (g = the coroutine context).
package y5;

import kotlin.coroutines.CoroutineContext;

public final class c_2 implements scopes.CoroutineScopeHolder {
    public final z4.g_2 g;
    private final CoroutineContext context;

    public c_2(CoroutineContext context) {
        this.context = context;
        this.g = z4.g_2.of(context);
    }

    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
