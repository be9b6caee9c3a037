// Stands in for androidx.appcompat.app.AppCompatActivity over FragmentActivity (its delegate and fragment manager).
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

/**
 * Extends ComponentActivity directly, where AndroidX's AppCompatActivity sits on FragmentActivity.
 */
public class AppCompatActivity extends ComponentActivity implements OnContextAvailableListener {
    public AppCompatDelegateImpl delegate;
    public FragmentManager fragmentManager;

    public AppCompatActivity() {
        addOnContextAvailableListener(this);
    }

    // The context-available step that AppCompat registers first.
    @Override
    public final void onContextAvailable(ComponentActivity activity) {
        AppCompatDelegateImpl delegate = getDelegate();
        delegate.installViewFactory();
        // The consumed state is dropped here, where AndroidX passes it to the delegate's onCreate.
        savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate();
    }

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    public final FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentHostCallback(this).mFragmentManager;
        }
        return fragmentManager;
    }
}
