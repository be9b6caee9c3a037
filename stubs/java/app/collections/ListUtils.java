// Stands in for kotlin.collections.CollectionsKt.throwCountOverflow.
package app.collections;

public final class ListUtils {
    public static void throwCountOverflow() {
        w4.j_2.A();
    }
}
