// Stands in for org.osmdroid.tileprovider.modules.MapTileModuleProviderBase; no tiles are fetched.
package org.osmdroid.tileprovider.modules;

import android.graphics.drawable.Drawable;

public abstract class MapTileModuleProviderBase {
    public TileLoader getTileLoader() {
        return new TileLoader();
    }

    public static final class CantContinueException extends Exception {
    }

    public static class TileLoader {
        /**
         * Always null here; osmdroid's loaders return the tile's Drawable when they can load it.
         */
        public Drawable loadTileIfReachable(long index) {
            return null;
        }
    }
}
