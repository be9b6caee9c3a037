// Stands in for material.elevation.ElevationOverlayProvider.
package com.google.android.material.elevation;

public class ElevationOverlayProvider {
    public boolean elevationOverlayEnabled;
}
