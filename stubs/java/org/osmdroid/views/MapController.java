// Stands in for org.osmdroid.views.MapController; moves happen at once, without animation.
package org.osmdroid.views;

import android.graphics.Point;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;

public class MapController implements IMapController {
    public final MapView mMapView;

    public MapController(MapView mapView) {
        this.mMapView = mapView;
    }

    public void animateTo(GeoPoint point, Double zoom) {
        if (zoom != null) {
            setZoom(zoom);
        }
        setCenter(point);
    }

    public void setCenter(GeoPoint point) {
        mMapView.setExpectedCenter(point);
    }

    public void setZoom(double zoom) {
        mMapView.setZoomLevel(zoom);
    }

    /**
     * Pins the point under (x, y): landing at (130, 260) from (100, 200) gives scrollBy(30, 60).
     */
    public void zoomToFixing(double zoom, int x, int y) {
        GeoPoint fixed = mMapView.getProjection().fromPixels(x, y);
        setZoom(zoom);
        Point moved = mMapView.getProjection().toPixels(fixed, null);
        mMapView.scrollBy(moved.x - x, moved.y - y);
    }
}
