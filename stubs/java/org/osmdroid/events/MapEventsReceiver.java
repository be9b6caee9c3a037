// Stands in for org.osmdroid.events.MapEventsReceiver (taps and long presses on the map).
package org.osmdroid.events;

import org.osmdroid.util.GeoPoint;

public interface MapEventsReceiver {
    boolean singleTapConfirmedHelper(GeoPoint point);

    boolean longPressHelper(GeoPoint point);
}
