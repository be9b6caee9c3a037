// Stands in for org.osmdroid.views.MapController; moves happen at once, without animation.
package m6;

import android.graphics.Point;

import org.osmdroid.views.MapView;

public class f_2 implements e6.b_2 {
    public final MapView a;

    public f_2(MapView mapView) {
        this.a = mapView;
    }

    public void a(l6.d_2 point, Double zoom) {
        if (zoom != null) {
            c(zoom);
        }
        b(point);
    }

    public void b(l6.d_2 point) {
        a.setExpectedCenter(point);
    }

    public void c(double zoom) {
        a.setZoomLevel(zoom);
    }

    public void d(double zoom, int x, int y) {
        l6.d_2 fixed = a.getProjection().fromPixels(x, y);
        c(zoom);
        Point moved = a.getProjection().p(fixed, null);
        a.scrollBy(moved.x - x, moved.y - y);
    }
}
