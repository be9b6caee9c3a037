// Stands in for androidx.savedstate.SavedStateRegistryController (its registry).
package androidx.savedstate;

public final class SavedStateRegistryController {
    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
}
