// Stands in for kotlin.ranges.IntRange (EMPTY = IntRange.EMPTY).
package app.ranges;

public class IntRangeImpl extends IntProgression {
    public static final IntRangeImpl EMPTY = new IntRangeImpl(1, 0, 1);

    public IntRangeImpl(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
