// Stands in for dagger.internal.Preconditions (checkNotNullFromProvides).
package dagger.internal;

public final class Preconditions {
    public static Object checkNotNullFromProvides(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
