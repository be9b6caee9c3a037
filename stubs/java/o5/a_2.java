// Stands in for kotlin.ranges.IntProgression (g = first, h = last, i = step).
package o5;

import java.util.Iterator;
import kotlin.internal.ProgressionUtilKt;

public class a_2 implements Iterable<Integer> {
    public final int g;
    public final int h;
    public final int i;

    public a_2(int start, int endInclusive, int step) {
        this.g = start;
        this.h = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.i = step;
    }

    public Iterator<Integer> iterator() {
        return new b_2(g, h, i);
    }
}
