// Stands in for androidx.lifecycle LifecycleOwnerKt/ViewModelKt statics (e = lifecycleScope, g = viewModelScope).
package androidx.lifecycle;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class r0_2 {
    public static synchronized b1.a_2 e(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.scope == null) {
            lifecycle.scope = new b1.a_2(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
            lifecycle.addObserver(lifecycle.scope);
        }
        return lifecycle.scope;
    }

    public static synchronized b1.a_2 g(ViewModel viewModel) {
        if (viewModel.scope == null) {
            viewModel.scope = new b1.a_2(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return viewModel.scope;
    }
}
