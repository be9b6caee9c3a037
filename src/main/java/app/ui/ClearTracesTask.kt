/*
 * Wraps the activity's delivery-trace clearing as a one-argument suspend function, so a coroutine
 * can run it as its block.
 */
package app.ui

import com.dralera.app.MainActivity
import kotlin.coroutines.Continuation

// Clears the delivery trace (the GPS settings dialog's clear button, once confirmed).
class ClearTracesTask(private val activity: MainActivity, completion: Continuation<*>?, kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = activity.deliveryTrace.clearTraces()
}
