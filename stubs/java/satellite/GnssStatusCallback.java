// Stands in for androidx.core.location.GnssStatusCompat.Callback.
package satellite;

public abstract class GnssStatusCallback {
    public void j(int ttffMillis) {
    }

    public void k(c0.a_2 status) {
    }

    public void l() {
    }

    public void onStatusChanged(c0.a_2 status) {
        k(status);
    }
}
