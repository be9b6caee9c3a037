// Stands in for org.osmdroid.tileprovider.tilesource.TileSourcePolicy (b = flags).
package org.osmdroid.tileprovider.tilesource;

public final class TileSourcePolicy {
    public int b;
}
