package app.ui;

/**
 * Injector role of the app component for FakeGpsApp, which has no injected fields.
 */
public interface FakeGpsAppInjector {
}
