// Stands in for org.osmdroid.tileprovider.MapTilePreCache: the providers, the tile areas (a lock), the tile indices and the cache.
package org.osmdroid.tileprovider;

public class MapTilePreCache {
    public Object mProviders;
    public Object mTileAreas;
    public Object mTileIndices;
    public Object mCache;
}
