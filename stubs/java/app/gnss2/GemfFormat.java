// Stands in for osmdroid's GEMF tile archive, named in TileFormats' archive table.
package app.gnss2;

public class GemfFormat {
}
