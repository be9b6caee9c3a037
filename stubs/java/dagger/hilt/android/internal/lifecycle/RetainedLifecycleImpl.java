// Stands in for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl: the retained lifecycle object of an activity's retained component.
package dagger.hilt.android.internal.lifecycle;

public final class RetainedLifecycleImpl {
}
