// Stands in for kotlin.Pair (g = first, h_2 = second); kotlin.Pair is final, so this is its own class.
package v4;

import java.io.Serializable;
import java.util.Objects;

public class e_2 implements Serializable {
    public final Object g;
    public final Object h_2;

    public e_2(Object first, Object second) {
        this.g = first;
        this.h_2 = second;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof e_2 && Objects.equals(g, ((e_2) other).g) && Objects.equals(h_2, ((e_2) other).h_2);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(g) * 31 + Objects.hashCode(h_2);
    }
}
