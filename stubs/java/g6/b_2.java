// Stands in for org.osmdroid.events.MapListener (told of scrolls and zooms).
package g6;

import org.osmdroid.views.MapView;

public interface b_2 {
    default boolean onScroll(MapView source) {
        return false;
    }

    default boolean onZoom(MapView source) {
        return false;
    }
}
