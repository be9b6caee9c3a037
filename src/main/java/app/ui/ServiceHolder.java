package app.ui;

import app.gnss.GnssMonitoringServiceInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holds the app component and declares the injector roles of the three services, with no behavior of its own.
 */
public final class ServiceHolder implements MockLocationServiceInjector, MockLocationTileInjector, GnssMonitoringServiceInjector, GeneratedComponent {
   public final AppComponent app;

   public ServiceHolder(AppComponent app) {
      this.app = app;
   }
}
