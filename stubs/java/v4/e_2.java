// Stands in for kotlin.Pair (g = first, h_2 = second); kotlin.Pair is final, so this is its own class.
package v4;

public class e_2 extends app.data.DetailRow {
    public final Object g;
    public final Object h_2;

    public e_2(Object first, Object second) {
        super(first, second);
        this.g = first;
        this.h_2 = second;
    }
}
