// Stands in for kotlin.coroutines.CoroutineContext (of hands a real context on under this name; m = plus).
package z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface g_2 extends CoroutineContext {
    default CoroutineContext m(CoroutineContext context) {
        return plus(context);
    }

    static g_2 of(CoroutineContext real) {
        return new g_2() {
            public Element get(Key key) { return real.get(key); }
            public Object fold(Object initial, Function2 operation) { return real.fold(initial, operation); }
            public CoroutineContext plus(CoroutineContext context) { return real.plus(context); }
            public CoroutineContext minusKey(Key key) { return real.minusKey(key); }
        };
    }
}
