// Stands in for kotlinx.coroutines.channels.SendChannel (l = trySend, a failure as v5.k_2).
package v5

import kotlinx.coroutines.channels.SendChannel

interface r_2<E> : SendChannel<E> {
    fun l(element: E): Any? = if (trySend(element).isFailure) k_2() else Unit
}
