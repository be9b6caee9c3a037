// Stands in for kotlin.jvm.functions.Function4 (l = invoke; a continuation argument is handed on as z4.c_2).
package j5;

import kotlin.jvm.functions.Function4;

public interface r_2 extends Function4<Object, Object, Object, Object, Object> {
    Object l(Object p1, Object p2, Object p3, Object p4);

    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return l(p1, p2, p3, z4.c_2.of(p4));
    }
}
