/*
 * Holds one static table from format keys such as "zip" and "gemf" to the Class objects registered
 * for them, filled once when the class initialises.
 */
package app.gnss2;

import java.util.HashMap;
import org.osmdroid.tileprovider.modules.GEMFFileArchive;
import org.osmdroid.tileprovider.modules.ZipFileArchive;

public abstract class TileFormats {

	public static final HashMap formats = new HashMap();

	static {
		formats.put("zip", ZipFileArchive.class);
		formats.put("sqlite", UiUtils.class);
		formats.put("mbtiles", StateOps.class);
		formats.put("gemf", GEMFFileArchive.class);
	}

}
