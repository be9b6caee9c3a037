// Stands in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager's entry points.
package dagger.hilt.android.internal.managers;

public final class ActivityRetainedComponentManager {
    // The application component builds an activity's retained component.
    public interface ActivityRetainedComponentBuilderEntryPoint {
        Object retainedComponent();
    }

    public interface ActivityRetainedLifecycleEntryPoint {
    }
}
