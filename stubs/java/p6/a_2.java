// Stands in for org.osmdroid.views.overlay.infowindow.InfoWindow.
package p6;

public class a_2 {
    public boolean open;

    public void a() {
        open = false;
    }
}
