package app.map;

import org.osmdroid.views.MapView;

/**
 * The route picker's name for the map styling.
 */
public final class MapSetup extends h2.MapStyle {

    public static void enable(MapView mapView) {
        apply(mapView);
    }
}
