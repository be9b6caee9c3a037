// Stands in for kotlin.jvm.functions.Function3.
package app.function;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3<Object, Object, Object, Object> {
}
