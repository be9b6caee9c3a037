// Stands in for androidx.savedstate.SavedStateRegistryController (c = the registry).
package androidx.savedstate;

public final class SavedStateRegistryController {
    public final l.t_2 c = new l.t_2();
}
