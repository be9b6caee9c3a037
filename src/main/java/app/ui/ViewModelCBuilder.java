/*
 * Supplies Hilt's view-model component by casting the retained component to
 * ActivityComponentBuilderEntryPoint and asking it for viewModelComponent on each build.
 */
package app.ui;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Builds the view-model component on the activity's retained component.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final Object retainedComponent;

    public ViewModelCBuilder(Object singletonComponent, Object retainedComponent) {
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final Object build() {
        // build throws ClassCastException if the retained component lacks that entry point.
        return ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retainedComponent).viewModelComponent();
    }
}
