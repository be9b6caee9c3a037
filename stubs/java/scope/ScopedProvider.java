// Stands in for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint.
package scope;

public interface ScopedProvider {
}
