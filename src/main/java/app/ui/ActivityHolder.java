package app.ui;

import com.dralera.app.MainActivity;

import org.osmdroid.views.MapView;

/**
 * The map listener of the main screen: each zoom change refreshes the zoom buttons.
 */
public final class ActivityHolder implements g6.b_2 {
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
