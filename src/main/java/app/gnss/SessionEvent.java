/*
 * Enumerates the session-level events, one constant per event type.
 */
package app.gnss;

public enum SessionEvent {
    START,
    STOP,
    FIX_FOUND,
    FIX_LOST,
    RAW_LOST,
    RAW_RETURNED,
    CLOCK_RESET,
    JAM,
    SPOOF,
    PATTERN_ENDED,
}
