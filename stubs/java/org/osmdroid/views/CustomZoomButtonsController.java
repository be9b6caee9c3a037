// Stands in for org.osmdroid.views.CustomZoomButtonsController; the map draws no zoom buttons.
package org.osmdroid.views;

public final class CustomZoomButtonsController {
    public int visibility;

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
