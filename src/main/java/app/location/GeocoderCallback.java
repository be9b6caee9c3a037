package app.location;

import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class GeocoderCallback implements Geocoder.GeocodeListener {
    public final CancellableContinuationImpl continuation;

    public GeocoderCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onError(String message) {
        // Resumes only when isActive() is true; otherwise the error is dropped. The failure wraps an
        // IOException carrying the listener's message.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(ResultKt.createFailure(new IOException(message)));
        }
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List list) {
        // A null list throws here, before isActive() is checked.
        list.getClass();
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(list);
        }
    }
}
