// Stands in for kotlin.Pair (first, second read as public fields); kotlin.Pair is final, so this is its own class.
package core;

import java.io.Serializable;
import java.util.Objects;

/**
 * No toString here, so it prints as an Object does, unlike kotlin.Pair's "(first, second)".
 */
public class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Pair && Objects.equals(first, ((Pair) other).first) && Objects.equals(second, ((Pair) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }
}
