// Stands in for kotlin.jvm.functions.Function1 (j = invoke).
package j5;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object j(Object p1);

    default Object invoke(Object p1) {
        return j(p1);
    }
}
