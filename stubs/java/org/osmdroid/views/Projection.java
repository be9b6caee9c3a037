// Stands in for org.osmdroid.views.Projection: Web Mercator at the map's zoom.
package org.osmdroid.views;

import android.graphics.Point;

import org.osmdroid.util.GeoPoint;

public final class Projection {
    public final GeoPoint mCurrentCenter;
    private final double size;
    private final double centerX;
    private final double centerY;
    private final int screenX;
    private final int screenY;

    /**
     * No map rotation is applied here, unlike osmdroid's Projection, which accounts for the map's
     * orientation.
     */
    Projection(GeoPoint center, double zoom, int tileSize, int screenX, int screenY) {
        this.mCurrentCenter = new GeoPoint(center.mLatitude, center.mLongitude);
        this.size = tileSize * Math.pow(2, zoom);
        this.centerX = x(center.mLongitude);
        this.centerY = y(center.mLatitude);
        this.screenX = screenX;
        this.screenY = screenY;
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Point toPixels(GeoPoint point, Point out) {
        Point result = out == null ? new Point() : out;
        result.set((int) Math.round((x(point.mLongitude) - centerX) * size) + screenX,
                (int) Math.round((y(point.mLatitude) - centerY) * size) + screenY);
        return result;
    }

    public GeoPoint fromPixels(int x, int y) {
        double longitude = (centerX + (x - screenX) / size) * 360 - 180;
        double worldY = Math.max(0, Math.min(1, centerY + (y - screenY) / size));
        longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
        return new GeoPoint(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY)))), longitude);
    }
}
