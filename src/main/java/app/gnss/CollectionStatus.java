/*
 * Lists six collection states, from STOPPED through CHANGE, with no behaviour attached.
 */
package app.gnss;

public enum CollectionStatus {
   STOPPED,
   UNAVAILABLE,
   WAITING,
   COLLECTING,
   NO_CHANGE,
   CHANGE;
}
