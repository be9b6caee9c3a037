// Stands in for kotlin.jvm.functions.Function1 (accept = invoke).
package functions;

public interface Consumer extends j5.l_2 {
    Object accept(Object p1);

    default Object j(Object p1) {
        return accept(p1);
    }
}
