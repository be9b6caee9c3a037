/*
 * Kinds of measurement event that MeasurementSelectionHandler turns into row labels.
 */
package app.gnss;

public enum MeasurementKind {
    LOCK_LOST,
    LOCK_FOUND,
    TIME_LOST,
    ADR_RESET,
    ADR_SLIP,
    CLOCK_RESET,
    SIGNAL_LOST,
    SIGNAL_RETURNED,
}
