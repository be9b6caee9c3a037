// Stands in for dagger.hilt.android.internal.builders.ServiceComponentBuilderEntryPoint: the application component builds a service's component.
package r4;

public interface h {
    Object serviceComponent();
}
