// Stands in for androidx.fragment.app.FragmentHostCallback (mContext, mFragmentManager).
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    public final Context mContext;
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(Context context) {
        this.mContext = context;
        this.mFragmentManager = new FragmentManager(this);
    }
}
