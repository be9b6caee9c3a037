package app.ui;

import app.di.InstanceProvider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Each call builds a new RetainedLifecycleImpl. Any sharing is left to the wrapper it is given to.
 */
public final class NewInstanceSupplier implements InstanceProvider {
   @Override
   public final Object get() {
      return new RetainedLifecycleImpl();
   }
}
