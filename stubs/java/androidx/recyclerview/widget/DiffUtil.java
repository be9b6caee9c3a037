// Stands in for androidx.recyclerview.widget.DiffUtil (its Diagonal).
package androidx.recyclerview.widget;

public final class DiffUtil {
    public static final class Diagonal {
        public int x;
    }
}
