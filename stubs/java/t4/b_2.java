// Stands in for dagger.hilt.internal.GeneratedComponentManager (generatedComponent() is b()).
package t4;

public interface b_2 {
    Object b();
}
