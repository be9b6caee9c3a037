// Stands in for org.osmdroid.views.overlay.infowindow.InfoWindow.
package org.osmdroid.views.overlay.infowindow;

public class InfoWindow {
    public boolean open;

    /**
     * Only clears the flag; osmdroid also removes the window's view.
     */
    public void close() {
        open = false;
    }
}
