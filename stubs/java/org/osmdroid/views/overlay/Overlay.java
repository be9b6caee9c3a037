// Stands in for org.osmdroid.views.overlay.Overlay.
package org.osmdroid.views.overlay;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public abstract class Overlay {
    public void draw(Canvas canvas, Projection projection) {
    }

    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return false;
    }
}
