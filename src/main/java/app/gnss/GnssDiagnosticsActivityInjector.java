package app.gnss;

/**
 * Injector role of the activity component for GnssDiagnosticsActivity, which has no injected fields.
 */
public interface GnssDiagnosticsActivityInjector {
}
