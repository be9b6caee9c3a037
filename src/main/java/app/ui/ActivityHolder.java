package app.ui;

import com.dralera.app.MainActivity;

import org.osmdroid.events.MapListener;
import org.osmdroid.views.MapView;

/**
 * The map listener of the main screen: each zoom change refreshes the zoom buttons.
 */
public final class ActivityHolder implements MapListener {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onZoom(MapView source) {
        MainActivity.updateZoomButtons(activity);
        return true;
    }
}
