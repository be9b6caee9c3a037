// Stands in for org.osmdroid.tileprovider.modules.GEMFFileArchive, named in TileFormats' archive table.
package org.osmdroid.tileprovider.modules;

/**
 * Empty here; osmdroid's class reads map tiles from GEMF files.
 */
public class GEMFFileArchive {
}
