package app.gnss2;

import app.tiles.TileFailure;

/**
 * Checked exception for tile loading; each constructor passes its argument straight to Exception.
 */
public final class TileException extends Exception {

	public TileException(final TileFailure msg) {
		super(msg);
	}

	public TileException(final Throwable throwable) {
		super(throwable);
	}

}
