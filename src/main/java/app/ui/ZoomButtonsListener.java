/*
 * Reacts to every map zoom by calling MainActivity.updateZoomButtons with the activity given at
 * construction, and returns true so the event counts as handled.
 */
package app.ui;

import com.dralera.app.MainActivity;

import org.osmdroid.events.MapListener;
import org.osmdroid.views.MapView;

/**
 * The map listener of the main screen: each zoom change refreshes the zoom buttons.
 */
public final class ZoomButtonsListener implements MapListener {
    public final MainActivity activity;

    public ZoomButtonsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onZoom(MapView source) {
        MainActivity.updateZoomButtons(activity);
        return true;
    }
}
