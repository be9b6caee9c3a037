// Stands in for org.osmdroid.util.MapTileAreaList (used as a lock).
package org.osmdroid.util;

public final class MapTileAreaList {
}
