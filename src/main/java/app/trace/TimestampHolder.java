package app.trace;

/**
 * Mutable nanosecond value; reads zero until first assigned.
 */
public final class TimestampHolder {
    public long nanos;
}
