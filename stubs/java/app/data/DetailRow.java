// Stands in for kotlin.Pair under its field names (component = first, lock = second); kotlin.Pair is final, so this is its own class.
package app.data;

import java.io.Serializable;
import java.util.Objects;

public class DetailRow implements Serializable {
    public final Object component;
    public final Object lock;

    public DetailRow(Object first, Object second) {
        this.component = first;
        this.lock = second;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DetailRow && Objects.equals(component, ((DetailRow) other).component)
                && Objects.equals(lock, ((DetailRow) other).lock);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(component) * 31 + Objects.hashCode(lock);
    }

    @Override
    public String toString() {
        return "(" + component + ", " + lock + ")";
    }
}
