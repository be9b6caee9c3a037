package app.gnss;

/**
 * Injector role of the service component for GnssMonitoringService.
 */
public interface GnssMonitoringServiceInjector {
}
