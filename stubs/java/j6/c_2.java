// Stands in for org.osmdroid.tileprovider.tilesource.ITileSource.
package j6;

public interface c_2 {
}
