// Stands in for dagger.hilt.android.internal.builders.ActivityComponentBuilderEntryPoint: the retained component builds its children, the activity and view-model components.
package scope;

public interface ScopeMarker {
    Object activityComponent();

    Object viewModelComponent();
}
