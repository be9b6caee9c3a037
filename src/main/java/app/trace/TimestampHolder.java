package app.trace;

/**
 * Mutable elapsed-realtime value: milliseconds for the loop's last update, nanoseconds for
 * the sensor clock. Reads zero until first assigned.
 */
public final class TimestampHolder {
    public long timestamp;
}
