// Stands in for kotlinx.coroutines.CoroutineScope (of hands a real scope on under this name).
package t5;

import kotlinx.coroutines.CoroutineScope;

public interface t_2 extends CoroutineScope {
    static Object of(Object scope) {
        if (!(scope instanceof CoroutineScope) || scope instanceof t_2) return scope;
        CoroutineScope real = (CoroutineScope) scope;
        return (t_2) real::getCoroutineContext;
    }
}
