// Stands in for kotlin.ranges.IntProgression (first, last and step read as public fields, which the real class keeps private), so this is its own class.
package app.ranges;

import java.util.Iterator;
import kotlin.internal.ProgressionUtilKt;
import kotlin.ranges.IntProgressionIterator;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        // Kotlin's IntProgression rejects an Int.MIN_VALUE step; this stub does not.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
