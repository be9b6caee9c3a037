// Stands in for kotlin.coroutines.Continuation (of hands a real continuation on under this name).
package z4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface c_2 extends Continuation<Object> {
    static Object of(Object continuation) {
        if (!(continuation instanceof Continuation) || continuation instanceof c_2) return continuation;
        Continuation real = (Continuation) continuation;
        return new c_2() {
            public CoroutineContext getContext() { return real.getContext(); }
            public void resumeWith(Object result) { real.resumeWith(result); }
        };
    }
}
