// Stands in for org.osmdroid.views.overlay.MapEventsOverlay: hands taps and long presses to its receiver.
package n6;

import android.view.MotionEvent;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class f_2 extends Overlay {
    public final MapEventsReceiver a;

    public f_2(MapEventsReceiver receiver) {
        this.a = receiver;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        return a.singleTapConfirmedHelper(mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()));
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return a.longPressHelper(mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY()));
    }
}
