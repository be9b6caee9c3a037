// Stands in for dagger.internal.Preconditions (g = checkNotNullFromProvides).
package i6;

public final class d_2 {
    public static Object g(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
