package app.di;

/**
 * Caches the first value from its delegate and keeps it for the life of the wrapper.
 */
public final class SingletonProvider implements InstanceProvider {
  public static final Object UNINITIALIZED = new Object();

  public volatile InstanceProvider delegate;

  public volatile Object value;

  public static InstanceProvider wrap(InstanceProvider delegate) {
    // Wrapping an existing SingletonProvider returns it unchanged, so wrapping twice never adds a
    // second cache layer.
    if (delegate instanceof SingletonProvider) {
      return delegate;
    }
    SingletonProvider provider = new SingletonProvider();
    // The sentinel must be set, because get() only consults the delegate while value is
    // UNINITIALIZED; a plain null would be returned without calling it.
    provider.value = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public final Object get() {
    // Double-checked locking: the delegate is asked for the value at most once.
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A value stored by a recursive call from within delegate.get() that differs from this
          // result means a circular dependency.
          Object oldValue = value;
          if (oldValue != UNINITIALIZED && oldValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + oldValue
                    + " & "
                    + result
                    + ". "
                    + "This is likely due to a circular dependency.");
          }
          value = result;
          // Null out the reference to the provider; it is not needed any more.
          delegate = null;
        }
      }
    }
    return result;
  }
}
