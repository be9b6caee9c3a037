/*
 * Switches a MapView to a colour-inverted look when the device is in night mode. In day mode it
 * changes nothing, so any layer set earlier is left as it is.
 */
package app.map;

import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import org.osmdroid.views.MapView;

/**
 * Matches a map to the app's theme: with the night theme the map is drawn with inverted colours.
 */
public class MapStyle {

    public static void apply(MapView mapView) {
        int nightMode = mapView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            Paint paint = new Paint();
            // Each colour channel becomes 255 minus itself and alpha is kept, so white 255 turns
            // to 0 and a grey of 200 turns to 55.
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}));
            // A hardware layer drawn with this paint sends the whole view, tiles and overlays
            // alike, through the filter.
            mapView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
