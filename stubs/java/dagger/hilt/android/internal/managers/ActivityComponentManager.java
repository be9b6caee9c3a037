// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager {
    // The retained component builds its children, the activity and view-model components.
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent();

        Object viewModelComponent();
    }

    public final Activity activity;
    public SavedStateHandleHolder savedStateHandleHolder;
    public Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized Object generatedComponent() {
        if (component == null) {
            savedStateHandleHolder = new SavedStateHandleHolder();
            // These casts throw ClassCastException where Hilt throws IllegalStateException for a
            // non-Hilt application, and the retained component comes straight from the application
            // component, not from a ViewModel that outlives configuration changes.
            Object retained = ((ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint) ((GeneratedComponentManager) activity.getApplication()).generatedComponent()).retainedComponent();
            component = ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retained).activityComponent();
        }
        return component;
    }

    public final void initSavedStateHandleHolder() {
        generatedComponent();
        if (savedStateHandleHolder.extras == null) {
            savedStateHandleHolder.extras = ((ComponentActivity) activity).getDefaultViewModelCreationExtras();
        }
    }
}
