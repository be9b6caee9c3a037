// Stands in for a Play services constant holder (a static read for its class initialisation).
package u2;

public final class c_2 {
    public static final int a = 0;
}
