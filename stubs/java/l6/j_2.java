// Stands in for org.osmdroid.util.MapTileAreaList (used as a lock).
package l6;

public final class j_2 {
}
