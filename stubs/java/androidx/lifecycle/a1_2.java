// Stands in for androidx.lifecycle.ViewModelProvider.Factory.
package androidx.lifecycle;

public interface a1_2 {
    ViewModel create(Class modelClass, Object extras);
}
