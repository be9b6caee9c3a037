/*
 * Seven outcomes a radio check can report. RadioSwitchMaps indexes them by their declaration
 * order.
 */
package app.gnss;

public enum RadioFinding {
    NO_DATA,
    NO_AGC,
    NOT_ENOUGH_SIGNALS,
    COLLECTING,
    NO_CHANGE,
    JAM_PATTERN,
    SPOOF_PATTERN
}
