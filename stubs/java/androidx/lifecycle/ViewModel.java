// Stands in for androidx.lifecycle.ViewModel (scope = viewModelScope, closed on clear).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

public class ViewModel {
    public CloseableCoroutineScope scope;

    protected void onCleared() {
    }

    public final void clear() {
        if (scope != null) {
            scope.close();
        }
        onCleared();
    }
}
