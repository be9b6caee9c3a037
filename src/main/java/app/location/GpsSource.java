package app.location;

/**
 * The map's tile source: OpenStreetMap's standard tiles, zoom 0 to 19.
 */
public final class GpsSource {
    public static final j6.e_2 tileSource = new j6.e_2("Mapnik", 0, 19, 256, ".png",
            new String[]{"https://tile.openstreetmap.org/"}, "© OpenStreetMap contributors");
}
