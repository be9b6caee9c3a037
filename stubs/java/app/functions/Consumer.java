// Stands in for kotlin.jvm.functions.Function1.
package app.functions;

public interface Consumer extends j5.l_2 {
    Object invoke(Object p1);

    default Object j(Object p1) {
        return invoke(p1);
    }
}
