// Stands in for androidx.collection.LongSparseArray.
package q;

import java.util.Arrays;

public final class h {
    public boolean g;
    public long[] h_2 = new long[10];
    public Object[] i = new Object[10];
    public int j;

    public Object b(long key) {
        int index = r.a_2.b(h_2, j, key);
        return index < 0 || i[index] == i_2.a ? null : i[index];
    }

    public void d(long key, Object value) {
        int index = r.a_2.b(h_2, j, key);
        if (index >= 0) {
            i[index] = value;
            return;
        }
        index = ~index;
        if (index < j && i[index] == i_2.a) {
            h_2[index] = key;
            i[index] = value;
            return;
        }
        if (g && j >= h_2.length) {
            // Drops the entries marked deleted before growing.
            int kept = 0;
            for (int n = 0; n < j; n++) {
                if (i[n] != i_2.a) {
                    h_2[kept] = h_2[n];
                    i[kept++] = i[n];
                }
            }
            Arrays.fill(i, kept, j, null);
            j = kept;
            g = false;
            index = ~r.a_2.b(h_2, j, key);
        }
        if (j >= h_2.length) {
            h_2 = Arrays.copyOf(h_2, j * 2);
            i = Arrays.copyOf(i, j * 2);
        }
        System.arraycopy(h_2, index, h_2, index + 1, j - index);
        System.arraycopy(i, index, i, index + 1, j - index);
        h_2[index] = key;
        i[index] = value;
        j++;
    }
}
