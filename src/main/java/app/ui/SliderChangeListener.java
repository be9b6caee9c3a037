/*
 * Forwards every slider change to MainActivity.updateRoutePicker with the marker, preview points,
 * dialog view, activity, route points and preview map captured at construction.
 */
package app.ui;

import android.view.View;

import com.dralera.app.MainActivity;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Moves the route-start picker to the slider's point: marker, label and preview map.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final Marker marker;
    public final ArrayList previewPoints;
    public final View dialogView;
    public final MainActivity activity;
    public final List points;
    public final MapView preview;

    public SliderChangeListener(Marker marker, ArrayList previewPoints, View dialogView, MainActivity activity, List points, MapView preview) {
        this.marker = marker;
        this.previewPoints = previewPoints;
        this.dialogView = dialogView;
        this.activity = activity;
        this.points = points;
        this.preview = preview;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // The float value is truncated to an int index, so 4.9 gives 4; fromUser is ignored, so
        // changes made in code also move the picker.
        MainActivity.updateRoutePicker(marker, previewPoints, dialogView, activity, points, preview, (int) value);
    }
}
