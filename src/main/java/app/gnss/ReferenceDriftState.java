/*
 * Three outcomes for whether a value has returned to its reference, including unknown.
 */
package app.gnss;

public enum ReferenceDriftState {
   UNKNOWN,
   STILL_DIFFERENT,
   RETURNED_TO_REFERENCE;
}
