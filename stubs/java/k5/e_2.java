// Stands in for kotlin.reflect.KClass (b = qualifiedName, c = isInstance).
package k5;

import kotlin.reflect.KClass;

public interface e_2 extends KClass<Object> {
    default String b() {
        return getQualifiedName();
    }

    default boolean c(Object value) {
        return isInstance(value);
    }
}
