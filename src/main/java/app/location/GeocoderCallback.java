package app.location;

import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public final class GeocoderCallback implements Geocoder.GeocodeListener {
    public final t5.g_2 continuation;

    public GeocoderCallback(t5.g_2 continuation) {
        this.continuation = continuation;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onError(String message) {
        // Resumes only when y() is true; otherwise the error is dropped. The failure wraps an
        // IOException carrying the listener's message.
        if (this.continuation.y()) {
            this.continuation.g(new v4.f_2(new IOException(message)));
        }
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List list) {
        // A null list throws here, before y() is checked.
        list.getClass();
        if (this.continuation.y()) {
            this.continuation.g(list);
        }
    }
}
