// Stands in for the androidx.collection DELETED markers of LongSparseArray (a) and SparseArrayCompat (b).
package q;

public final class i_2 {
    public static final Object a = new Object();
    public static final Object b = new Object();
}
