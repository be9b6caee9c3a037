// Stands in for androidx.lifecycle's repeatOnLifecycle (runs the block while at least at the state).
package androidx.lifecycle

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // INITIALIZED is not rejected here; the library throws IllegalArgumentException for it.
    val lifecycle = getLifecycle()
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    coroutineScope {
        withContext(Dispatchers.Main.immediate) {
            var job: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    observer = LifecycleEventObserver { _, current ->
                        if (current >= state) {
                            if (job == null) job = this@coroutineScope.launch(block = block)
                        } else {
                            job?.cancel()
                            job = null
                        }
                        if (current == Lifecycle.State.DESTROYED) cont.resume(Unit)
                    }
                    lifecycle.addObserver(observer!!)
                }
            } finally {
                job?.cancel()
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
