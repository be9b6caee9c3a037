/*
 * Lists the map screen's six states; the enum itself holds no behavior.
 */
package app.location;

public enum MapState {
    EMPTY,
    POINT_READY,
    ROUTE_READY,
    POINT_ACTIVE,
    ROUTE_ACTIVE,
    PAUSED
}
