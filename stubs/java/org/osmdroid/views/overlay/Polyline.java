// Stands in for org.osmdroid.views.overlay.Polyline, and Polygon by the three-argument constructor.
package org.osmdroid.views.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class Polyline extends Overlay {
    public final Paint mOutlinePaint = new Paint();
    public Paint mFillPaint;
    public boolean mIsPaintOrPaintList;
    private final boolean closed;
    private final ArrayList<GeoPoint> points = new ArrayList<>();

    public Polyline(MapView mapView) {
        this(mapView, true, false);
    }

    /**
     * usePath is ignored here; in osmdroid it chooses between drawing through a Path and drawing
     * line segments.
     */
    public Polyline(MapView mapView, boolean usePath, boolean closePath) {
        this.closed = closePath;
        mOutlinePaint.setColor(Color.BLACK);
        mOutlinePaint.setStrokeWidth(10.0f);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setAntiAlias(true);
    }

    public void setPoints(List<? extends GeoPoint> newPoints) {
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
            projection.toPixels(points.get(index), point);
            if (index == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        if (closed) {
            path.close();
            if (mFillPaint != null) {
                canvas.drawPath(path, mFillPaint);
            }
        }
        canvas.drawPath(path, mOutlinePaint);
    }
}
