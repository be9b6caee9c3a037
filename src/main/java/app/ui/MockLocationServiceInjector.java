package app.ui;

/**
 * Injector role of the service component for MockLocationService.
 */
public interface MockLocationServiceInjector {
}
