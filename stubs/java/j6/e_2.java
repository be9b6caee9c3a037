// Stands in for org.osmdroid.tileprovider.tilesource.XYTileSource; its tiles are never fetched.
package j6;

public final class e_2 extends d_2 {
    public final int minZoom;
    public final int maxZoom;
    public final int tileSize;
    public final String copyright;

    public e_2(String name, int minZoom, int maxZoom, int tileSize, String extension, String[] baseUrls, String copyright) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSize = tileSize;
        this.copyright = copyright;
    }
}
