// Stands in for org.osmdroid.config.DefaultConfigurationProvider (the map configuration).
package org.osmdroid.config;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public final class DefaultConfigurationProvider {
    public boolean debugMode;
    public boolean debugMapView;
    public boolean debugTileProviders;
    public boolean debugMapTileDownloader;
    public boolean isMapViewHardwareAccelerated = true;
    public String userAgentValue = "osmdroid";
    public final HashMap mAdditionalHttpRequestProperties = new HashMap();
    public long gpsWaitTime = 20000;
    public short cacheMapTileCount = 9;
    public short tileDownloadThreads = 2;
    public short tileFileSystemThreads = 8;
    public short tileDownloadMaxQueueSize = 40;
    public short tileFileSystemMaxQueueSize = 40;
    public long tileFileSystemCacheMaxBytes = 600L * 1024 * 1024;
    public long tileFileSystemCacheTrimBytes = 500L * 1024 * 1024;
    public File osmdroidBasePath;
    public File osmdroidTileCache;
    public long expirationAdder;
    public Long expirationOverride;
    public int animationSpeedDefault = 1000;
    public int animationSpeedShort = 500;
    public boolean mapViewRecycler = true;
    public short cacheTileOvershoot;
    public boolean mTileDownloaderFollowRedirects = true;
    public boolean enforceTileSystemBounds;
    public String mNormalizedUserAgent;

    public File getOsmdroidBasePath(Context context) {
        if (osmdroidBasePath == null) {
            // Here the base path is always the app's files directory plus osmdroid, fixed on first
            // call; osmdroid's own provider may choose another storage location.
            osmdroidBasePath = new File(context.getFilesDir(), "osmdroid");
        }
        return osmdroidBasePath;
    }

    public File getOsmdroidTileCache(Context context) {
        if (osmdroidTileCache == null) {
            osmdroidTileCache = new File(getOsmdroidBasePath(context), "tiles");
        }
        return osmdroidTileCache;
    }
}
