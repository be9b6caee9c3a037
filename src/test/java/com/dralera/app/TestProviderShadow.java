/*
 * Stands in for the platform LocationManager in tests: it records test provider names and routes
 * their enabled state and locations into Robolectric's simulated providers. A name must be added
 * before the enable and location calls accept it.
 */
package com.dralera.app;

import android.location.Location;
import android.location.LocationManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Robolectric's LocationManager ignores test providers; this keeps them, and a location set on
 * one becomes that provider's last known location and reaches its listeners.
 */
@Implements(LocationManager.class)
public class TestProviderShadow extends ShadowLocationManager {
    /**
     * Insertion-ordered names of the added test providers; the field is public so tests can read
     * it.
     */
    public final Set<String> testProviders = new LinkedHashSet<>();

    @Implementation
    protected void addTestProvider(String name, boolean network, boolean satellite, boolean cell, boolean cost,
                                   boolean altitude, boolean speed, boolean bearing, int power, int accuracy) {
        // The capability arguments are ignored, and a second add of the same name throws.
        if (!testProviders.add(name)) throw new IllegalArgumentException("Provider \"" + name + "\" already exists");
    }

    @Implementation
    protected void setTestProviderEnabled(String name, boolean enabled) {
        if (!testProviders.contains(name)) throw new IllegalArgumentException("Provider \"" + name + "\" unknown");
        setProviderEnabled(name, enabled);
    }

    @Implementation
    protected void setTestProviderLocation(String name, Location location) {
        if (!testProviders.contains(name)) throw new IllegalArgumentException("Provider \"" + name + "\" unknown");
        // The copy stops later changes made by the caller from reaching the stored location.
        simulateLocation(name, new Location(location));
    }

    @Implementation
    protected void removeTestProvider(String name) {
        // Removing an unknown name does nothing, and the provider's enabled state is left as it
        // was.
        testProviders.remove(name);
    }
}
