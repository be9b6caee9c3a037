// Stands in for osmdroid's ZipFileArchive, as TileFormats names it.
package app.gnss2;

public class ContextUtils {
}
