/*
 * Runs the application-level dependency setup when the process starts. onCreate first calls
 * injectOnce, which obtains the generated AppComponent once under the initialized flag and then
 * runs the platform onCreate. It then passes the application to ApplicationInjector. The same
 * component manager also answers generatedComponent requests from the rest of the app.
 */
package com.dralera.app;

import app.ui.AppComponent;

import android.app.Application;

import app.startup.ApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import app.bridge.ComponentSupplierOrMapReceiver;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.internal.GeneratedComponentManager;

public final class FakeGpsApp extends Application implements GeneratedComponentManager {

   /**
    * Set before the component is first fetched, so a later injectOnce call does not fetch it
    * again; super.onCreate still runs on every call.
    */
   public boolean initialized = false;
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplierOrMapReceiver(2, this)
   );

   public final void injectOnce() {
      if (!this.initialized) {
         this.initialized = true;
         // getClass only dereferences the component, so a null component fails here with a
         // NullPointerException instead of later.
         AppComponent component = (AppComponent)this.componentManager.generatedComponent();
         component.getClass();
      }
      super.onCreate();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onCreate() {
      this.injectOnce();
      // Runs after the component exists and after the platform onCreate, because injectOnce has
      // already done both.
      ApplicationInjector.inject(this);
   }
}
