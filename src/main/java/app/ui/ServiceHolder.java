package app.ui;

import app.gnss.GnssMonitoringServiceInjector;
import generated.ComponentMarker;

/**
 * Holds the app component and declares the injector roles of the three services, with no behavior of its own.
 */
public final class ServiceHolder implements MockLocationServiceInjector, MockLocationTileInjector, GnssMonitoringServiceInjector, ComponentMarker {
   public final AppComponent app;

   public ServiceHolder(AppComponent app) {
      this.app = app;
   }
}
