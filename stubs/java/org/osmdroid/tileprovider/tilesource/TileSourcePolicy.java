// Stands in for org.osmdroid.tileprovider.tilesource.TileSourcePolicy.
package org.osmdroid.tileprovider.tilesource;

public final class TileSourcePolicy {
    public int mFlags;
}
