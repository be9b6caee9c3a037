// Stands in for a Play services internal type (the owner of a client's pending calls).
package m2;

public final class l_2 {
}
