// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories's entry point.
package dagger.hilt.android.internal.lifecycle;

public final class DefaultViewModelFactories {
    public interface ActivityEntryPoint {
    }
}
