package app.ui;

import app.gnss.GnssStatusListener;
import generated.ComponentMarker;

/**
 * Holds the app component and declares the observer roles, with no behavior of its own.
 */
public final class ServiceHolder implements RecordingObserver, SatelliteObserver, GnssStatusListener, ComponentMarker {
   public final AppComponent module;

   public ServiceHolder(AppComponent module) {
      this.module = module;
   }
}
