// Stands in for kotlin.jvm.functions.Function2 (i = invoke; a continuation argument is handed on as z4.c_2).
package j5;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object i(Object p1, Object p2);

    default Object invoke(Object p1, Object p2) {
        return i(p1, z4.c_2.of(p2));
    }
}
