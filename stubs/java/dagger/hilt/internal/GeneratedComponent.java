// Stands in for dagger.hilt.internal.GeneratedComponent.
package dagger.hilt.internal;

public interface GeneratedComponent {
}
