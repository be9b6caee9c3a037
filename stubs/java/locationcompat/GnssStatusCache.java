// Stands in for androidx.core LocationManagerCompat's GNSS listener holder (registered wrappers).
package locationcompat;

import arraymap.WrapperMap;

import satellite.GnssStatusCallback;

public final class GnssStatusCache {
    public static final WrapperMap<GnssStatusCallback, GnssStatusWrapper> wrappers = new WrapperMap<>();
}
