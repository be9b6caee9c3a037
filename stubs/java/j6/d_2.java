// Stands in for org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase.
package j6;

import org.osmdroid.tileprovider.tilesource.TileSourcePolicy;

public abstract class d_2 implements c_2 {
    public final TileSourcePolicy i = new TileSourcePolicy();
}
