// Stands in for kotlin.Pair (as v4.e_2).
package app.util;

public class DetailRow extends v4.e_2 {
    public DetailRow(Object first, Object second) {
        super(first, second);
    }
}
