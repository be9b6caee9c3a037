// Stands in for kotlin.time.Duration's companion (static i, read and unused).
package s5;

public final class a_2 {
    public static int i;
}
