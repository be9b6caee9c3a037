/*
 * Receiver states; only WAITING and RECEIVING count as an active session.
 */
package app.trace;

public enum ReceiverState {
    OFF,
    WAITING,
    RECEIVING,
    STALE,
    UNSUPPORTED,
    LOCATION_DISABLED,
    PERMISSION_DENIED,
    ERROR,
}
