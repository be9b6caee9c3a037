// Stands in for androidx.lifecycle.ViewModel (d() = onCleared; scope = viewModelScope, closed on clear).
package androidx.lifecycle;

public class ViewModel {
    public b1.a_2 scope;

    protected void d() {
    }

    public final void clear() {
        if (scope != null) {
            scope.close();
        }
        d();
    }
}
