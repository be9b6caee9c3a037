// Stands in for org.osmdroid.tileprovider.modules.MapTileDownloader.
package i6;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 extends q_2 {
    public final AtomicReference f = new AtomicReference();
}
