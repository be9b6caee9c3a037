// Stands in for org.osmdroid.tileprovider.modules.CantContinueException.
package i6;

public final class b_2 extends Exception {
}
