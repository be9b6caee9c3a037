// Stands in for dagger.hilt.internal.GeneratedComponentManager.
package dagger.hilt.internal;

import dagger.hilt.internal.GeneratedComponent;

public interface GeneratedComponentManager {
    Object generatedComponent();
}
