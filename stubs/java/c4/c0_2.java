// Stands in for org.osmdroid.tileprovider.MapTileCache.
package c4;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class c0_2 {
    public final HashMap b = new HashMap();

    public Drawable c(long index) {
        synchronized (b) {
            return (Drawable) b.get(index);
        }
    }
}
