// Stands in for androidx.activity.ComponentActivity (g_3 lifecycle, j saved state; h = addOnContextAvailableListener, n = registerForActivityResult, j() = getOnBackPressedDispatcher, i/e/d = default factory, view-model store, creation extras).
package b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.a1_2;
import androidx.savedstate.SavedStateRegistryController;

import java.util.ArrayList;

public class n_2 extends Activity implements LifecycleOwner, a1_2 {
    public final Lifecycle g_3 = new Lifecycle(this);
    public final SavedStateRegistryController j = new SavedStateRegistryController();
    public final ArrayList<c.b_2> contextListeners = new ArrayList<>();
    public final ArrayList<d.g_2> launchers = new ArrayList<>();
    public c0_2 backDispatcher;
    public ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return g_3;
    }

    public final void h(c.b_2 listener) {
        contextListeners.add(listener);
    }

    public final d.g_2 n(ActivityResultContract contract, d.b_2 callback) {
        d.g_2 launcher = new d.g_2(this, contract, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    public final c0_2 j() {
        if (backDispatcher == null) {
            backDispatcher = new c0_2(new d.d_2(0, this));
        }
        return backDispatcher;
    }

    public a1_2 i() {
        return this;
    }

    // The default factory: a no-argument or an Application constructor.
    @Override
    public ViewModel create(Class modelClass, Object extras) {
        try {
            try {
                return (ViewModel) modelClass.getConstructor(android.app.Application.class).newInstance(getApplication());
            } catch (NoSuchMethodException e) {
                return (ViewModel) modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    public final a1_2 getDefaultViewModelProviderFactory() {
        return i();
    }

    public final ViewModelStore e() {
        if (viewModelStore == null) {
            viewModelStore = (ViewModelStore) getLastNonConfigurationInstance();
            if (viewModelStore == null) {
                viewModelStore = new ViewModelStore();
            }
        }
        return viewModelStore;
    }

    public final ViewModelStore getViewModelStore() {
        return e();
    }

    public final Bundle d() {
        return getIntent().getExtras();
    }

    public final Bundle getDefaultViewModelCreationExtras() {
        return d();
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        j.c.restored = savedInstanceState == null ? null : savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        for (c.b_2 listener : contextListeners) {
            listener.a(this);
        }
        super.onCreate(savedInstanceState);
        g_3.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        g_3.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g_3.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        g_3.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        g_3.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        g_3.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    @Override
    public void onBackPressed() {
        j().onBackPressed();
    }

    public final void onBackPressedFallback() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < launchers.size()) {
            launchers.get(requestCode).deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent().putExtra(ActivityResultContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (requestCode < launchers.size()) {
            launchers.get(requestCode).deliver(RESULT_OK, data);
        }
    }
}
