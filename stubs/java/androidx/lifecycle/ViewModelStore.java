// Stands in for androidx.lifecycle.ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;

public final class ViewModelStore {
    public final HashMap<String, ViewModel> map = new HashMap<>();

    public void clear() {
        for (ViewModel viewModel : map.values()) {
            viewModel.clear();
        }
        map.clear();
    }
}
