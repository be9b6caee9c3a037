package inject;

/**
 * The retained lifecycle object of an activity's retained component.
 */
public final class ModuleImpl {
}
