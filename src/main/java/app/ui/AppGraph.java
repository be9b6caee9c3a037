package app.ui;

import app.gnss.GnssDiagnosticsActivityInjector;
import generated.ComponentMarker;
import inject.ModuleMarker;

/**
 * Holds the app component and component holder, and has no behavior of its own.
 */
public final class AppGraph implements MainActivityInjector, GnssDiagnosticsActivityInjector, ModuleMarker, ComponentMarker {
   public final AppComponent app;
   public final ComponentHolder components;

   public AppGraph(AppComponent app, ComponentHolder components) {
      this.app = app;
      this.components = components;
   }
}
