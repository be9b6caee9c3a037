// Stands in for org.osmdroid.views.overlay.Marker.
package org.osmdroid.views.overlay;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class Marker extends Overlay {
    public InfoWindow mInfoWindow;
    public Drawable mIcon;
    public GeoPoint mPosition;
    public float mBearing;
    public float mAnchorU = 0.5f;
    public float mAnchorV = 0.5f;
    private final MapView mapView;

    public Marker(MapView mapView) {
        this.mapView = mapView;
        setDefaultIcon();
    }

    public boolean isInfoWindowShown() {
        return mInfoWindow != null && mInfoWindow.open;
    }

    /**
     * A plain blue circle here; osmdroid's default is its bundled marker image.
     */
    public void setDefaultIcon() {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        int size = Math.round(24 * mapView.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(0xFF1E63D6);
        mIcon = icon;
    }

    public void setPosition(GeoPoint position) {
        mPosition = new GeoPoint(position.mLatitude, position.mLongitude);
    }

    /**
     * Only sets the open flag; osmdroid's Marker opens the info window's view on the map at the
     * marker.
     */
    public void showInfoWindow() {
        if (mInfoWindow != null) {
            mInfoWindow.open = true;
        }
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (mIcon == null || mPosition == null) {
            return;
        }
        Point point = projection.toPixels(mPosition, null);
        int width = mIcon.getIntrinsicWidth();
        int height = mIcon.getIntrinsicHeight();
        int left = point.x - Math.round(width * mAnchorU);
        int top = point.y - Math.round(height * mAnchorV);
        mIcon.setBounds(left, top, left + width, top + height);
        canvas.save();
        canvas.rotate(-mBearing, point.x, point.y);
        mIcon.draw(canvas);
        canvas.restore();
    }
}
