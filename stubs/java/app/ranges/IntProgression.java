// Stands in for kotlin.ranges.IntProgression under its field names (component = first, last, step).
package app.ranges;

public class IntProgression extends o5.a_2 {
    public final int component;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.component = g;
        this.last = h;
        this.step = i;
    }
}
