// Stands in for kotlinx.coroutines.DisposableHandle.
package coroutines;

import kotlinx.coroutines.DisposableHandle;

public interface Disposable extends DisposableHandle {
}
