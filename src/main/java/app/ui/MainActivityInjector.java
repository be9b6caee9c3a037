package app.ui;

/**
 * Injector role of the activity component for MainActivity.
 */
public interface MainActivityInjector {
}
