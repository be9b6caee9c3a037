/*
 * Per-activity graph object that pairs the application component with the holder that created it.
 * It declares the injector and entry-point roles and has no behavior of its own.
 */
package app.ui;

import app.gnss.GnssDiagnosticsActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class AppGraph implements MainActivityInjector, GnssDiagnosticsActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
   public final AppComponent app;
   public final ComponentHolder components;

   public AppGraph(AppComponent app, ComponentHolder components) {
      this.app = app;
      this.components = components;
   }
}
