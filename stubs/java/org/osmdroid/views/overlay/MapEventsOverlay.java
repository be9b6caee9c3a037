// Stands in for org.osmdroid.views.overlay.MapEventsOverlay: hands taps and long presses to its receiver.
package org.osmdroid.views.overlay;

import android.view.MotionEvent;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class MapEventsOverlay extends Overlay {
    public final MapEventsReceiver mReceiver;

    public MapEventsOverlay(MapEventsReceiver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        return mReceiver.singleTapConfirmedHelper(mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()));
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return mReceiver.longPressHelper(mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()));
    }
}
