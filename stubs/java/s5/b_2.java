// Stands in for kotlin.time.DurationKt (static a, read and unused).
package s5;

public final class b_2 {
    public static int a;
}
