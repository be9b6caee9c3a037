/*
 * Holds one static tile source, built once when the class loads, that serves 256-pixel PNG tiles
 * from a single base URL with its attribution text.
 */
package app.location;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * The map's tile source: OpenStreetMap's standard tiles, zoom 0 to 19.
 */
public final class MapTileSource {
    public static final XYTileSource tileSource = new XYTileSource("Mapnik", 0, 19, 256, ".png",
            new String[]{"https://tile.openstreetmap.org/"}, "© OpenStreetMap contributors");
}
