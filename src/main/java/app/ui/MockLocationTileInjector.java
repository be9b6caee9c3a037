package app.ui;

/**
 * Injector role of the service component for MockLocationTile.
 */
public interface MockLocationTileInjector {
}
