// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint (the name q4.a_2 has too).
package inject;

public interface ModuleMarker extends q4.a_2 {
}
