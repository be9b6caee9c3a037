// Stands in for kotlinx.coroutines coroutineScope (runScoped), withTimeout (runWithTimeout) and withContext (runInContext).
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object Builders {
    @JvmStatic
    suspend fun runScoped(block: Any?): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    suspend fun runWithTimeout(timeMillis: Long, block: Any?): Any? =
        withTimeout(timeMillis, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    suspend fun runInContext(context: CoroutineContext, block: Any?): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)
}
