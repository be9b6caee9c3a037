// Stands in for androidx.activity.ComponentActivity (its lifecycle, saved state, context-available listeners, result launchers, back dispatcher and view-model store).
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryController;

import java.util.ArrayList;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelProvider.Factory {
    public final Lifecycle lifecycleRegistry = new Lifecycle(this);
    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    public final ArrayList<OnContextAvailableListener> contextListeners = new ArrayList<>();
    public final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    public OnBackPressedDispatcher backDispatcher;
    public ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Only stores the listener, so one added after onCreate never runs here, whereas AndroidX
     * calls it at once when the context is already available.
     */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, contract, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) {
            backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
        }
        return backDispatcher;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return this;
    }

    // The default factory: a no-argument or an Application constructor.
    @Override
    public ViewModel create(Class modelClass, Object extras) {
        // AndroidX's default factory also builds view models that take a SavedStateHandle; here
        // such classes end in the RuntimeException below.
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

    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = (ViewModelStore) getLastNonConfigurationInstance();
            if (viewModelStore == null) {
                viewModelStore = new ViewModelStore();
            }
        }
        return viewModelStore;
    }

    /**
     * A plain Bundle of intent extras, where AndroidX returns CreationExtras carrying the
     * application and these extras as default arguments.
     */
    public final Bundle getDefaultViewModelCreationExtras() {
        return getIntent().getExtras();
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistryController.savedStateRegistry.restored = savedInstanceState == null ? null : savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        for (OnContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A launcher's request code is its registration index here, while AndroidX's
        // ActivityResultRegistry generates its own codes.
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

    /** The observer that hands the back dispatcher to the activity's OnBackInvokedDispatcher. */
    public static final class BackInvokerObserver implements LifecycleEventObserver {
        public final OnBackPressedDispatcher dispatcher;
        public final ComponentActivity activity;

        public BackInvokerObserver(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
            this.dispatcher = dispatcher;
            this.activity = activity;
        }

        /**
         * Does nothing here; in AndroidX, on ON_CREATE it gives the back dispatcher the activity's
         * OnBackInvokedDispatcher.
         */
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
        }
    }
}
