// Stands in for kotlin.jvm.functions.Function2.
package app.functions;

import kotlin.jvm.functions.Function2;

public interface CoroutineBlock extends Function2<Object, Object, Object> {
}
