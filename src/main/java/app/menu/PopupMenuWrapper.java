/*
 * A PopupMenu subclass that also receives map taps through MapEventsReceiver, so one type can act
 * as a menu or as a map's tap handler. Which fields matter depends on the constructor used. The
 * menu constructor leaves points and slider null. The map constructor anchors the popup to the map
 * and keeps the route points and the slider that the tap handler moves.
 */
package app.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.support.MultiDispatcher;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Three classes under one name: the popup menu (Context, View); the route-start preview's tap
 * receiver (MapView, points, slider, kind), which moves the slider to the route point nearest the
 * tap, whose listener then shows that point; and the styled-attribute holder that UiUtils reads
 * (typedArray, getColorStateList).
 */
public class PopupMenuWrapper extends PopupMenu implements MapEventsReceiver {
    /**
     * Route points as GeoPoint, in slider order: index i matches slider value i + 1.
     */
    public final ArrayList points;
    public final Slider slider;
    public Object typedArray;

    public PopupMenuWrapper(Context context, View anchor) {
        super(context, anchor);
        // The menu hands its item clicks to the popup's listener mMenuItemClickListener.
        mMenu.callback = new MultiDispatcher(1, this);
        this.points = null;
        this.slider = null;
    }

    public PopupMenuWrapper(MapView map, ArrayList points, Slider slider, int kind) {
        super(map.getContext(), map);
        this.points = points;
        this.slider = slider;
    }

    public ColorStateList getColorStateList(int index) {
        return ((TypedArray) typedArray).getColorStateList(index);
    }

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint point) {
        // A linear scan that keeps the first of equally near points. It compares squared
        // differences in degrees, with no metres or square root, which is enough to rank them. For
        // example, a tap at (10, 10) against (10, 10.5) and (10.3, 10) gives 0.25 and 0.09, so
        // index 1 wins and the slider goes to 2.
        int nearest = 0;
        double best = Double.MAX_VALUE;
        // With an empty list the loop does nothing, nearest stays 0 and the slider still moves to
        // 1.
        for (int i = 0; i < points.size(); i++) {
            GeoPoint routePoint = (GeoPoint) points.get(i);
            double dLat = routePoint.mLatitude - point.mLatitude;
            double dLon = routePoint.mLongitude - point.mLongitude;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        // The slider is 1-based.
        slider.setValue(nearest + 1);
        // Returning true tells the map that the tap has been consumed.
        return true;
    }

    @Override
    public boolean longPressHelper(GeoPoint point) {
        return singleTapConfirmedHelper(point);
    }
}
