// Stands in for dagger.hilt.internal.GeneratedComponent.
package t4;

public interface a_2 {
}
