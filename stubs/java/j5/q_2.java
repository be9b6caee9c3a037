// Stands in for kotlin.jvm.functions.Function3 (h = invoke; a continuation argument is handed on as z4.c_2).
package j5;

import kotlin.jvm.functions.Function3;

public interface q_2 extends Function3<Object, Object, Object, Object> {
    Object h(Object p1, Object p2, Object p3);

    default Object invoke(Object p1, Object p2, Object p3) {
        return h(p1, p2, z4.c_2.of(p3));
    }
}
