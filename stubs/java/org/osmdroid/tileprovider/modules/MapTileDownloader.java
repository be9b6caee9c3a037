// Stands in for org.osmdroid.tileprovider.modules.MapTileDownloader.
package org.osmdroid.tileprovider.modules;

import java.util.concurrent.atomic.AtomicReference;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;

public final class MapTileDownloader extends MapTileModuleProviderBase {
    public final AtomicReference mTileSource = new AtomicReference();
}
