// Stands in for a Play services location constant holder (a static read for its class initialisation).
package y2;

public final class a_2 {
    public static final int a = 0;
}
