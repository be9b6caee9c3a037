// Stands in for androidx.core.widget.AutoScrollHelper.ClampedScroller (d = target velocity, e = start,
// f = last delta time, g = stop time, h = value at stop, i = ramp-down ms).
package m0;

public final class a_2 {
    public float d;
    public long e = Long.MIN_VALUE;
    public long f;
    public long g = -1L;
    public float h;
    public int i = 500;

    /** Ramp value at time now: rises to 0.5 over the first 500 ms, then from h to 1 after the stop time. */
    public float a(long now) {
        if (now < e) {
            return 0.0F;
        }
        if (g < 0L || now < g) {
            return 0.5F * Math.min(1.0F, (now - e) / 500.0F);
        }
        return h + (1.0F - h) * Math.min(1.0F, (now - g) / (float) i);
    }
}
