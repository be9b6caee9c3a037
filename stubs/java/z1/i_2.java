// Stands in for Hilt's generated ViewModelComponent builder (ViewModelCBuilder): builds on the activity's retained
// component.
package z1;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class i_2 {
    public final Object retainedComponent;

    public i_2(Object singletonComponent, Object retainedComponent) {
        this.retainedComponent = retainedComponent;
    }

    public final Object build() {
        return ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retainedComponent).viewModelComponent();
    }
}
