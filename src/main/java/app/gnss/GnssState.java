/*
 * Receiver states; SnapshotHistoryCollector treats ACTIVE and WAITING as running.
 */
package app.gnss;

public enum GnssState {
   IDLE,
   WAITING,
   ACTIVE,
   PERMISSION,
   DISABLED,
   UNSUPPORTED,
   ERROR;
}
