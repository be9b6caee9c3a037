// Stands in for material.elevation.ElevationOverlayProvider.
package app.elevation;

public class ElevationOverlay {
    public boolean enabled;
}
