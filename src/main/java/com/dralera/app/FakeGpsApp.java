package com.dralera.app;

import app.ui.AppComponent;

import android.app.Application;

import app.startup.ApplicationInjector;

import r4.g_2;

import app.bridge.ComponentSupplierOrMapReceiver;

import t4.b_2;

public final class FakeGpsApp extends Application implements b_2 {

   public boolean initialized = false;
   public final g_2 componentManager = new g_2(
      new ComponentSupplierOrMapReceiver(2, this)
   );

   /**
    * Runs component setup at most once, then the platform onCreate; onCreate calls this before
    * ApplicationInjector.inject, so injection always sees an initialized component.
    */
   public final void injectOnce() {
      if (!this.initialized) {
         this.initialized = true;
         AppComponent component = (AppComponent)this.componentManager.b();
         component.getClass();
      }
      super.onCreate();
   }

   @Override
   public final Object b() {
      return this.componentManager.b();
   }

   @Override
   public final void onCreate() {
      this.injectOnce();
      ApplicationInjector.inject(this);
   }
}
