// Stands in for kotlin.Pair under its field name first (as v4.e_2).
package core;

public class DetailRow extends v4.e_2 {
    public final Object first;

    public DetailRow(Object first, Object second) {
        super(first, second);
        this.first = first;
    }
}
