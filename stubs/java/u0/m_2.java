// Stands in for androidx.fragment.app.Fragment (y = host; y() = requireContext).
package u0;

import android.content.Context;

public class m_2 {
    public o_2 y;

    public final Context y() {
        if (y == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return y.j;
    }

    public final Context requireContext() {
        return y();
    }

    public final c0_2 getParentFragmentManager() {
        if (y == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return y.l;
    }
}
