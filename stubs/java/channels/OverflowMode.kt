// Stands in for kotlinx.coroutines.channels.BufferOverflow.
package channels

typealias OverflowMode = kotlinx.coroutines.channels.BufferOverflow
