// Stands in for dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilderEntryPoint: the application component builds an activity's retained component.
package r4;

public interface c_2 {
    Object retainedComponent();
}
