/*
 * Lifecycle states of a location pipeline; READY and STARTING count as active.
 */
package app.trace;

public enum BackendState {
    STOPPED,
    STARTING,
    READY,
    STOPPING,
    FAILED,
}
