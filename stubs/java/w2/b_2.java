// Stands in for a Play services location constant holder (a static read for its class initialisation).
package w2;

public final class b_2 {
    public static final int a = 0;
}
