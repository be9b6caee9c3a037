// Stands in for org.osmdroid.tileprovider.modules.ZipFileArchive, as TileFormats names it.
package org.osmdroid.tileprovider.modules;

/**
 * Empty here; osmdroid's class reads map tiles from zip files.
 */
public class ZipFileArchive {
}
