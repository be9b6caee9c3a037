package app.ui;

import app.di.InstanceProvider;
import inject.ModuleImpl;

/**
 * Each call builds a new ModuleImpl. Any sharing is left to the wrapper it is given to.
 */
public final class NewInstanceSupplier implements InstanceProvider {
   @Override
   public final Object get() {
      return new ModuleImpl();
   }
}
