// Stands in for kotlinx.coroutines.CompletableDeferred (hands on to a real one).
package t5

import kotlinx.coroutines.CompletableDeferred

class l_2<T> : CompletableDeferred<T> by CompletableDeferred()
