// Stands in for kotlin.Function (marker).
package v4;

import kotlin.Function;

public interface a_2 extends Function<Object> {
}
