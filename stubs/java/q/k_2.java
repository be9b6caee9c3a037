// Stands in for androidx.collection.SparseArrayCompat.
package q;

import java.util.Arrays;

public final class k_2 {
    public int[] g = new int[10];
    public Object[] h_2 = new Object[10];
    public int i;

    public void a(int key, Object value) {
        int index = i;
        if (i != 0 && key <= g[i - 1]) {
            index = r.a_2.a(i, key, g);
            if (index >= 0) {
                h_2[index] = value;
                return;
            }
            index = ~index;
        }
        if (i >= g.length) {
            g = Arrays.copyOf(g, i * 2);
            h_2 = Arrays.copyOf(h_2, i * 2);
        }
        System.arraycopy(g, index, g, index + 1, i - index);
        System.arraycopy(h_2, index, h_2, index + 1, i - index);
        g[index] = key;
        h_2[index] = value;
        i++;
    }
}
