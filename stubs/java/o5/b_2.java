// Stands in for kotlin.ranges.IntProgressionIterator (i = hasNext).
package o5;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class b_2 extends IntIterator {
    private final int step;
    private final int finalElement;
    public boolean i;
    private int next;

    public b_2(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.i = step > 0 ? first <= last : first >= last;
        this.next = i ? first : last;
    }

    public boolean hasNext() {
        return i;
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!i) throw new NoSuchElementException();
            i = false;
        } else {
            next += step;
        }
        return value;
    }
}
