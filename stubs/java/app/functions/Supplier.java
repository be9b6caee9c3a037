// Stands in for kotlin.jvm.functions.Function0.
package app.functions;

import kotlin.jvm.functions.Function0;

public interface Supplier extends Function0 {
}
