// Stands in for org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase.
package org.osmdroid.tileprovider.tilesource;

import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;

public abstract class OnlineTileSourceBase implements ITileSource {
    public final TileSourcePolicy mTileSourcePolicy = new TileSourcePolicy();
}
