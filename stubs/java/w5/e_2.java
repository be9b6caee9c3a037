// Stands in for kotlinx.coroutines.flow.FlowCollector (f = emit; the continuation is handed on as z4.c_2).
package w5;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface e_2 extends FlowCollector {
    Object f(Object value, z4.c_2 continuation);

    default Object emit(Object value, Continuation continuation) {
        return f(value, (z4.c_2) z4.c_2.of(continuation));
    }
}
