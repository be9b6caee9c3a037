// Stands in for the tile-index iterator of org.osmdroid.util.MapTileAreaList.
package l6;

import java.util.Iterator;

public interface i_2 extends Iterator<Long> {
}
