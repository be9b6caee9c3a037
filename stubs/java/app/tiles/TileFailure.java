// Stands in for osmdroid's tile-loading failure, the cause that a TileException carries.
package app.tiles;

public class TileFailure extends Exception {
    public TileFailure(String message) {
        super(message);
    }
}
