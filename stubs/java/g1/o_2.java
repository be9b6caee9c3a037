// Stands in for androidx.recyclerview.widget.DiffUtil.Diagonal.
package g1;

public final class o_2 {
    public int a;
}
