// Stands in for org.osmdroid.tileprovider.MapTileCache.
package org.osmdroid.tileprovider;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class MapTileCache {
    public final HashMap mCachedTiles = new HashMap();

    public Drawable getMapTile(long index) {
        synchronized (mCachedTiles) {
            return (Drawable) mCachedTiles.get(index);
        }
    }
}
