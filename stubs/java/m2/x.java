// Stands in for a Play services internal that reports a ConnectionResult to its client wrapper.
package m2;

public final class x {
    public n_2 j;
}
