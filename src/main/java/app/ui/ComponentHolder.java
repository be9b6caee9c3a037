/*
 * Retained-component holder built around the application component. activityComponent returns a
 * new AppGraph on every call, linked back to this holder, and viewModelComponent returns a new
 * ProviderHolder over the same app component. The factory is fixed when the holder is constructed.
 */
package app.ui;

import app.di.Provider;
import app.di.SingletonProvider;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

public final class ComponentHolder implements ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
   /**
    * self always refers to this same holder.
    */
   public final ComponentHolder self = this;
   public final AppComponent app;
   public final Provider factory;

   public ComponentHolder(AppComponent app) {
      this.app = app;
      // The factory is created once per holder, around a supplier that builds a new
      // RetainedLifecycleImpl on each call.
      this.factory = SingletonProvider.wrap(new NewInstanceSupplier());
   }

   @Override
   public final Object activityComponent() {
      return new AppGraph(app, this);
   }

   @Override
   public final Object viewModelComponent() {
      return new ProviderHolder(app);
   }
}
