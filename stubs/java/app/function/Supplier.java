// Stands in for kotlin.jvm.functions.Function0 (get = invoke).
package app.function;

import kotlin.jvm.functions.Function0;

public interface Supplier extends Function0 {
    Object get();

    default Object invoke() {
        return get();
    }
}
