/*
 * Checked exception that carries either a plain message or a wrapped cause.
 */
package app.gnss2;

public final class TileException extends Exception {

	public TileException(final String msg) {
		super(msg);
	}

	public TileException(final Throwable throwable) {
		super(throwable);
	}

}
