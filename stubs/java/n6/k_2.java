// Stands in for org.osmdroid.views.overlay.Polyline, and Polygon by the three-argument constructor
// (e outline paint, f fill paint, m geodesic flag).
package n6;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class k_2 extends Overlay {
    public final Paint e = new Paint();
    public Paint f;
    public boolean m;
    private final boolean closed;
    private final ArrayList<l6.d_2> points = new ArrayList<>();

    public k_2(MapView mapView) {
        this(mapView, true, false);
    }

    public k_2(MapView mapView, boolean usePath, boolean closePath) {
        this.closed = closePath;
        e.setColor(Color.BLACK);
        e.setStrokeWidth(10.0f);
        e.setStyle(Paint.Style.STROKE);
        e.setAntiAlias(true);
    }

    public void e(List<? extends l6.d_2> newPoints) {
        points.clear();
        points.addAll(newPoints);
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        Point point = new Point();
        for (int index = 0; index < points.size(); index++) {
            projection.p(points.get(index), point);
            if (index == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        if (closed) {
            path.close();
            if (f != null) {
                canvas.drawPath(path, f);
            }
        }
        canvas.drawPath(path, e);
    }
}
