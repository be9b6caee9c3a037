// Stands in for kotlinx.coroutines.TimeoutCancellationException.
package coroutines

typealias TimeoutCancellation = kotlinx.coroutines.TimeoutCancellationException
