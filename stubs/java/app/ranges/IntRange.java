// Stands in for kotlin.ranges.IntRange (EMPTY = IntRange.EMPTY), as the IntProgression stand-in with step 1.
package app.ranges;

public class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        // Kotlin's IntRange takes no step.
        super(start, endInclusive, step);
    }
}
