// Stands in for org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase, told when external storage is mounted or
// unmounted.
package org.osmdroid.tileprovider.modules;

public abstract class MapTileFileStorageProviderBase extends MapTileModuleProviderBase {
    public abstract void onMediaMounted();

    public abstract void onMediaUnmounted();
}
