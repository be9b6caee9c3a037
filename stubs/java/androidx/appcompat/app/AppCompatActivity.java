// Stands in for androidx.appcompat.app.AppCompatActivity over FragmentActivity (its delegate and fragment manager).
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AppCompatActivity extends ComponentActivity implements OnContextAvailableListener {
    public AppCompatDelegateImpl delegate;
    public u0.c0_2 fragmentManager;

    public AppCompatActivity() {
        addOnContextAvailableListener(this);
    }

    // The context-available step that AppCompat registers first.
    @Override
    public final void onContextAvailable(ComponentActivity activity) {
        AppCompatDelegateImpl delegate = getDelegate();
        delegate.installViewFactory();
        savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate();
    }

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public final u0.c0_2 getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new u0.o_2(this).l;
        }
        return fragmentManager;
    }
}
