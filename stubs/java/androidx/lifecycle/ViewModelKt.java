// Stands in for androidx.lifecycle.ViewModelKt (getViewModelScope: a scope on the main thread, closed when the view model is cleared).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ViewModelKt {
    public static synchronized CloseableCoroutineScope getViewModelScope(ViewModel viewModel) {
        if (viewModel.scope == null) {
            viewModel.scope = new CloseableCoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return viewModel.scope;
    }
}
