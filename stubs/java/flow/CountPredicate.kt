// Stands in for launchSharing's { it > 0 } suspend predicate.
package flow

import kotlin.coroutines.Continuation

class CountPredicate(arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}
