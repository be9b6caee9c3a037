// Stands in for org.osmdroid.events.MapListener (told of scrolls and zooms).
package org.osmdroid.events;

import org.osmdroid.views.MapView;

public interface MapListener {
    /**
     * Both methods default to false here; osmdroid's MapListener leaves them abstract and passes a
     * ScrollEvent or ZoomEvent.
     */
    default boolean onScroll(MapView source) {
        return false;
    }

    default boolean onZoom(MapView source) {
        return false;
    }
}
