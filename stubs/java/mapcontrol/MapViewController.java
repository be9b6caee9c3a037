// Stands in for org.osmdroid.views.MapController under its real member names (the same class as m6.f_2).
package mapcontrol;

import org.osmdroid.views.MapView;

public class MapViewController extends m6.f_2 {
    public MapViewController(MapView mapView) {
        super(mapView);
    }

    public void setZoom(double zoom) {
        c(zoom);
    }

    public void animateTo(l6.d_2 point, Double zoom) {
        a(point, zoom);
    }
}
