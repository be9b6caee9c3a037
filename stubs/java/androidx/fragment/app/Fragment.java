// Stands in for androidx.fragment.app.Fragment (mHost; requireContext, getParentFragmentManager).
package androidx.fragment.app;

import android.content.Context;

public class Fragment {
    public FragmentHostCallback mHost;

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost.mContext;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mHost.mFragmentManager;
    }
}
