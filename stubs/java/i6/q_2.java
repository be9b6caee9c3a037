// Stands in for org.osmdroid.tileprovider.modules.MapTileModuleProviderBase; no tiles are fetched.
package i6;

import android.graphics.drawable.Drawable;

public abstract class q_2 {
    public TileLoader g() {
        return new TileLoader();
    }

    public static class TileLoader {
        public Drawable b(long index) {
            return null;
        }
    }
}
