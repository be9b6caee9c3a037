// Stands in for org.osmdroid.views.CustomZoomButtonsController; the map draws no zoom buttons.
package org.osmdroid.views;

public final class CustomZoomButtonsController {
    public int a;

    public void c(int visibility) {
        a = visibility;
    }
}
