// Stands in for the androidx.recyclerview ListAdapter list listener (onCurrentListChanged, empty by default).
package g1;

import java.util.List;

public final class g0_2 {
    public final n0_2 adapter;

    public g0_2(n0_2 adapter) {
        this.adapter = adapter;
    }

    public void a(List previous, List current) {
    }
}
