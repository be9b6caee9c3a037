// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint.
package q4;

public interface d_2 {
    u4.b_2 getHiltViewModelMap();
}
