// Stands in for org.osmdroid.tileprovider.tilesource.XYTileSource; its tiles are never fetched.
package org.osmdroid.tileprovider.tilesource;

public final class XYTileSource extends OnlineTileSourceBase {
    public final int minZoom;
    public final int maxZoom;
    public final int tileSize;
    public final String copyright;

    /**
     * Ignores name, extension, baseUrls; osmdroid builds URLs from them.
     */
    public XYTileSource(String name, int minZoom, int maxZoom, int tileSize, String extension, String[] baseUrls, String copyright) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.copyright = copyright;
    }
}
