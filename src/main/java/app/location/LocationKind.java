/*
 * Decides which icon a location row shows.
 */
package app.location;

public enum LocationKind {
    POINT,
    TRACK
}
