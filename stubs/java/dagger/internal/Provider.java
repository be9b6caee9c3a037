// Stands in for dagger.internal.Provider (javax.inject.Provider).
package dagger.internal;

public interface Provider {
    Object get();
}
