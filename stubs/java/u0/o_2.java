// Stands in for androidx.fragment.app.FragmentHostCallback (j = context, l = fragment manager).
package u0;

import android.content.Context;

public class o_2 {
    public final Context j;
    public final c0_2 l;

    public o_2(Context context) {
        this.j = context;
        this.l = new c0_2(this);
    }
}
