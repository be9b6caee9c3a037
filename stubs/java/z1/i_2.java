// Stands in for androidx.webkit.internal.WebMessageListenerAdapter (kind 0, holding the app's
// web message listener).
package z1;

public final class i_2 {
    public final int kind;
    public final Object listener;

    public i_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    // Hilt's generated view-model component builder, merged into this class: builds on the
    // activity's retained component.
    public Object retainedComponent;

    public i_2(Object singletonComponent, Object retainedComponent) {
        this(1, null);
        this.retainedComponent = retainedComponent;
    }

    public final Object build() {
        return ((scope.ScopeMarker) retainedComponent).viewModelComponent();
    }
}
