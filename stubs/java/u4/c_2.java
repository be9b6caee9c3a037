// Stands in for dagger.internal.Provider (javax.inject.Provider).
package u4;

public interface c_2 {
    Object get();
}
