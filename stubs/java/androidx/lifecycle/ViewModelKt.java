// Stands in for androidx.lifecycle.ViewModelKt (the same scope as r0_2.g).
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelKt {
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return r0_2.g(viewModel);
    }
}
