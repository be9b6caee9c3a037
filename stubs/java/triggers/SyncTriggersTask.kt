// Stands in for Room's syncTriggers suspend lambda; this tracker keeps no triggers, so a sync only clears the flag.
package triggers

import androidx.room.TriggerBasedInvalidationTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SyncTriggersTask(private val hub: TriggerBasedInvalidationTracker, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        hub.observedCounts.needsSync = false
        return Unit
    }
}
