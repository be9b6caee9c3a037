// NO_VALUE, ChannelFlowTransformLatest and NopCollector are kotlinx-internal; the sharing code below is built from them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location

import android.content.Context
import android.location.Address
import androidx.room.InvalidationCollector
import androidx.room.TriggerBasedInvalidationTracker
import app.ui.ThreeArgumentSuspendTask
import app.ui.TwoArgumentSuspendTask
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * One suspend block whose four slots mean different things per kind: 0 runs a block under a mutex,
 * 1 geocodes a query into the search state, 2 forwards table invalidations while keeping per-table
 * observer counts, 3 carries out one sharing command, and any other kind drives an upstream flow
 * into a shared flow as a SharingStarted policy directs.
 */
class FourArgumentSuspendTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (Any?) -> Any? {

    // The completion continuation is not kept: each call runs as a plain suspend invocation.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, first, second, third, fourth)

    /**
     * Kind 0 keeps the block in third and the mutex in fourth.
     */
    constructor(
        mutex: Mutex,
        block: suspend (Any?) -> Any?,
        completion: Continuation<*>?
    ) : this(0, null, null, block, mutex)

    /**
     * Leaves first null; runFlow uses it for kind 3 with the upstream, the shared flow and the
     * initial value.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, null, second, third, fourth)

    /**
     * Only kinds 2 and 3 read the receiver, as the downstream collector and the sharing command.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> runMutex()
        1 -> runGeocode()
        2 -> runDatabase(receiver as FlowCollector<Any?>)
        3 -> runMutableState(receiver as SharingCommand)
        else -> runFlow()
    }

    private suspend fun runMutex(): Any? {
        val mutex = fourth as Mutex
        // Unlocking in finally releases the mutex even if the block throws or is cancelled.
        mutex.lock()
        try {
            // coroutineScope waits for the block and any children it starts, so the mutex stays
            // held until all of them finish.
            coroutineScope(TwoArgumentSuspendTask(third, null, 0) as suspend CoroutineScope.() -> Any?)
        } finally {
            mutex.unlock(null)
        }
        // The block's result is discarded.
        return Unit
    }

    private suspend fun runGeocode(): Any? {
        // Kind 1 slots: first the view model, second the context, third the locale, fourth the
        // query.
        val query = fourth as String
        val viewModel = first as app.location.MapViewModel
        try {
            val appContext = second as Context
            val locale = third as Locale
            // The lookup is bounded to 15 seconds.
            val addresses = withTimeout(
                15_000L,
                ThreeArgumentSuspendTask(appContext, locale, query, null, 5) as suspend CoroutineScope.() -> Any?
            ) as List<Address>
            // Keep only addresses with finite coordinates inside the valid latitude/longitude ranges.
            val validAddresses = addresses.filter {
                // NaN or infinite values fail isFinite, and values such as latitude 91.0 fall
                // outside the range, so those addresses are dropped.
                it.hasLatitude() && it.hasLongitude() &&
                    it.latitude.isFinite() && it.longitude.isFinite() &&
                    it.latitude >= -90.0 && it.latitude <= 90.0 &&
                    it.longitude >= -180.0 && it.longitude <= 180.0
            }
            // The name falls back from featureName to locality to the trimmed query. Addresses
            // that share exact coordinates keep only the first.
            val results = validAddresses.map { address ->
                app.location.PlaceResult(
                    address.featureName
                        ?: address.locality
                        ?: query.trim(),
                    address.getAddressLine(0).orEmpty(),
                    Pair(address.latitude, address.longitude)
                )
            }
                .distinctBy { it.coordinates }
            // The state is not written once the view model has been cleared.
            if (!viewModel.isCleared()) {
                // The results are copied into a new ArrayList before being stored.
                viewModel.mutableSearchState.value = app.location.PlaceSearchState(ArrayList(results), 9)
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this clause must stay
            // above the next one, or a timeout would be rethrown instead of shown as a failed
            // search.
            viewModel.mutableSearchState.value = app.location.PlaceSearchState(null, 3)
        } catch (e: CancellationException) {
            // Other cancellations are rethrown so the caller's cancellation still completes.
            throw e
        } catch (e: Exception) {
            viewModel.mutableSearchState.value = app.location.PlaceSearchState(null, 3)
        }
        return Unit
    }

    private suspend fun runDatabase(collector: FlowCollector<Any?>): Any? {
        // Kind 2 slots: second the tracker, third the table indices, fourth the table names; the
        // receiver is the downstream collector.
        val indices = third as IntArray
        val database = second as TriggerBasedInvalidationTracker
        // Register interest in the tables; the triggers are synced when a table gets its first observer.
        val counter = database.observedCounts
        var changed = false
        // The counts and needsSync flag are shared by all observers of the tracker, so they change
        // only under its lock.
        counter.lock.lock()
        try {
            // For one table: 0 to 1 flags a sync, 1 to 2 does not; on release 2 to 1 does not, and
            // 1 to 0 does.
            for (index in indices) {
                // Post-increment compares the old count, so only a table going from 0 to 1
                // observers flags a trigger sync; a second observer of the same table changes
                // nothing.
                if (counter.counts[index]++ == 0L) {
                    counter.needsSync = true
                    changed = true
                }
            }
        } finally {
            counter.lock.unlock()
        }
        // Triggers are synced outside the counter lock and only when some table gained its first
        // observer.
        if (changed) {
            // The sync runs in the database's coroutine context rather than the collector's.
            val context = database.appDatabase.getCoroutineContext(false)
            withContext(context) { database.syncTriggers() }
        }
        // The release runs in finally, so counts drop even when collection is cancelled or fails.
        return try {
            // collectAll suspends for as long as the invalidations are collected, and its result
            // is returned once that ends.
            database.invalidations.collectAll(
                InvalidationCollector(Ref.ObjectRef<Any?>(), collector, fourth as Array<String>, indices)
            )
        } finally {
            // Release the tables once collection ends.
            val releaseCounter = database.observedCounts
            // The release only marks needsSync and does not sync triggers itself.
            releaseCounter.lock.lock()
            try {
                for (index in indices) {
                    // Post-decrement compares the old count, so only the last observer leaving (1
                    // to 0) flags the table for sync.
                    if (releaseCounter.counts[index]-- == 1L) {
                        releaseCounter.needsSync = true
                    }
                }
            } finally {
                releaseCounter.lock.unlock()
            }
        }
    }

    private suspend fun runMutableState(command: SharingCommand): Any? {
        // Kind 3 slots: second the upstream, third the shared flow, fourth the initial value or
        // NO_VALUE.
        val collector = third as MutableSharedFlow<Any?>
        // Ordinals follow SharingCommand: START, STOP, then STOP_AND_RESET_REPLAY_CACHE.
        when (command.ordinal) {
            // START collects until the next command arrives, since the transformLatest in runFlow
            // cancels the running block then.
            0 -> (second as Flow<Any?>).collect(collector)
            // STOP needs no action here, because its arrival as a new command already cancelled
            // the collection that START began.
            1 -> Unit
            // A replay reset re-emits the initial value, which requires one to exist.
            2 -> if (fourth !== NO_VALUE) {
                collector.emit(fourth)
            } else {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    private suspend fun runFlow(): Any? {
        // Other kinds: first the SharingStarted policy, second the upstream, third the shared
        // flow, fourth the initial value.
        val started = first as SharingStarted
        val upstream = second as Flow<Any?>
        val shared = third as MutableSharedFlow<Any?>
        // Eagerly collects at once and never waits for subscribers.
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started === SharingStarted.Lazily) {
            // Wait for the first subscriber before collecting upstream.
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
            return Unit
        }
        // Consecutive equal commands are collapsed so the same command is not handled twice in a
        // row.
        val commands = started.command(shared.subscriptionCount).distinctUntilChanged()
        // Kind 3 reuses the upstream, the shared state and the initial value to carry out each
        // command.
        val onCommand = FourArgumentSuspendTask(upstream, shared, fourth, null, 3)
        // Each command runs in its own block, and a newer command cancels the block still running
        // for the older one, so a START collection stops when STOP arrives.
        ChannelFlowTransformLatest<SharingCommand, Any?>(
            { value -> emit(onCommand(value)) },
            commands,
            EmptyCoroutineContext,
            -2,
            BufferOverflow.SUSPEND
        ).buffer(0).collect(NopCollector)
        // Reached only after the command flow completes.
        return Unit
    }
}
