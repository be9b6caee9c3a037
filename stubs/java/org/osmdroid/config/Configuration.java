// Stands in for Configuration (getInstance: the one map configuration).
package org.osmdroid.config;

public final class Configuration {
    private static DefaultConfigurationProvider configuration;

    public static synchronized DefaultConfigurationProvider getInstance() {
        if (configuration == null) {
            configuration = new DefaultConfigurationProvider();
        }
        return configuration;
    }
}
