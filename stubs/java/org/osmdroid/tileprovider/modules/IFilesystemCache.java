// Stands in for org.osmdroid.tileprovider.modules.IFilesystemCache.
package org.osmdroid.tileprovider.modules;

import java.io.ByteArrayInputStream;
import org.osmdroid.tileprovider.tilesource.ITileSource;

public interface IFilesystemCache
{
    /**
     * expirationTime may be null. The tileSource and mapTileIndex come from the caller.
     */
    boolean saveFile(
        ITileSource tileSource,
        long mapTileIndex,
        ByteArrayInputStream stream,
        Long expirationTime
    );

    void onDetach();
}
