/*
 * Runs the per-tick loop that moves the mock position, builds GPS and network fixes and pushes
 * them to every backend until the coroutine's job stops being active. Each pass measures elapsed
 * time, checks location permission, advances or drifts the position, stamps strictly increasing
 * sensor times, publishes the fixes, then updates repository state and throttled housekeeping
 * before sleeping with jitter. Any non-cancellation failure stops the mock and the service.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import app.trace.TimestampHolder
import com.dralera.app.MockLocationService
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Acts as a suspend function of a CoroutineScope so it can be launched directly as a coroutine
 * body.
 */
class MockLoopTask(
    private val clock: TimestampHolder,
    private val service: MockLocationService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        try {
            while (true) {
                with(service) {
                    // A context with no Job yields null here, so the loop keeps running; only an
                    // inactive Job ends it.
                    if (scope.coroutineContext[Job]?.isActive == false) return

                    val nowMs = SystemClock.elapsedRealtime()
                    // clock.timestamp holds elapsed-realtime milliseconds here. A backwards step
                    // clamps to 0, and 250 ms gives dtSeconds 0.25.
                    val dtSeconds = (nowMs - this@MockLoopTask.clock.timestamp).coerceAtLeast(0L) / 1000.0
                    this@MockLoopTask.clock.timestamp = nowMs

                    // A revoked permission is thrown rather than skipped, so the catch below stops
                    // the mock and the service.
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        throw IllegalStateException("Location permission revoked")
                    }

                    prepareTick()
                    if (!paused) {
                        // With no waypoints the position drifts in place; otherwise it moves along
                        // the route by the measured dtSeconds.
                        if (waypoints.isEmpty()) MockLocationService.driftStep(service) else MockLocationService.advanceAlongRoute(service, dtSeconds)
                        MockLocationService.noiseStep(service)
                    }

                    val wallTimeMs = System.currentTimeMillis()
                    // Sensor timestamps must strictly increase from one fix to the next.
                    val nowNanos = SystemClock.elapsedRealtimeNanos()
                    require(nowNanos >= 0L)
                    require(service.clock.timestamp < Long.MAX_VALUE)
                    // If two ticks read the same nanos, for example 1000 after a stored 1000, the
                    // stored value becomes 1001.
                    service.clock.timestamp = maxOf(nowNanos, service.clock.timestamp + 1L)
                    val sensorTimestampNanos = service.clock.timestamp
                    // A paused tick reports 0 speed even if currentSpeed is still set.
                    val speedMs = if (paused) 0f else currentSpeed.toFloat()

                    val gpsLocation = MockLocationService.buildLocation(
                        service,
                        LocationManager.GPS_PROVIDER,
                        service.latitude,
                        service.longitude,
                        service.accuracy,
                        speedMs,
                        wallTimeMs,
                        sensorTimestampNanos
                    )
                    // The network fix is offset slightly from the GPS position and reports 2.5
                    // times the accuracy, so 10 m becomes 25 m.
                    val networkLocation = MockLocationService.buildLocation(
                        service,
                        LocationManager.NETWORK_PROVIDER,
                        (service.latitude + 0.00003).coerceIn(-90.0, 90.0),
                        (service.longitude + 0.00003).coerceIn(-180.0, 180.0),
                        service.accuracy * 2.5f,
                        speedMs,
                        wallTimeMs,
                        sensorTimestampNanos
                    )
                    // Keeps only the 32 newest copies of the GPS fix, dropping the oldest first.
                    deliveryMonitor?.let { replay ->
                        replay.recentLocations.addLast(Location(gpsLocation))
                        while (replay.recentLocations.size > 32) {
                            replay.recentLocations.removeFirst()
                        }
                    }
                    val backendSet = publisher()
                    backendSet.gpsBackend.onLocation(gpsLocation)
                    backendSet.networkBackend.onLocation(networkLocation)
                    // The fused backend receives the GPS fix, not the network one.
                    backendSet.fusedBackend.onLocation(gpsLocation)
                    deliveryMonitor?.logSummary(publisher().describeStates())
                    repository().mockStatus.value = hardwareGnss().snapshot()
                    
                    // A failed check throws IllegalStateException, which the catch turns into a
                    // full stop.
                    check(publisher().hasActiveBackend()) { "No usable location backend: ${publisher().describeStates()}" }
                    // Speeds are converted from m/s to km/h, so 10 m/s is reported as 36; index is
                    // waypointIndex plus one while following a route, else 0.
                    repository().updateLastLocation(latitude, longitude, mapOf(
                        "index" to (if (followingRoute) waypointIndex + 1 else 0),
                        "routeFinished" to (followingRoute && waypoints.isEmpty()),
                        "altitude" to altitude,
                        "speed" to (speedMs * 3.6),
                        "satellites" to satelliteCount,
                        "accuracy" to accuracy,
                        "targetSpeed" to (targetSpeed * 3.6),
                        "isForward" to forwardDirection,
                        "bearing" to gpsLocation.bearing
                    ))

                    // Status refresh runs at most about once per second of elapsed time.
                    if (nowMs - lastStatusRefreshMs > 1_000L) { refreshStatus(); lastStatusRefreshMs = nowMs }
                    if (nowMs - lastProgressSaveMs > 5_000L) {
                        // Every 5 seconds the current waypoint index is saved for the last track,
                        // but only while a route remains.
                        if (waypoints.isNotEmpty()) repository().lastTrackId?.let { repository().updateTrackPosition(it, waypointIndex) }
                        lastProgressSaveMs = nowMs
                    }
                    // The wake lock is re-acquired once more than five minutes have passed since
                    // it was taken.
                    if (nowMs - wakeLockAcquiredAt > 5 * 60_000L) acquireWakeLock()
                    // Sleeps 220 ms plus a random 0 to 59 ms between ticks.
                    delay(220L + random.nextInt(60))
                }
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            // Coroutine cancellation is rethrown above so it propagates; only other exceptions
            // reach this teardown.
            Log.e(service.TAG, "MOCK_LOOP_ERROR", e)
            service.trace().trace("MOCK_LOOP_ERROR error=${e.javaClass.simpleName}")
            service.stopMock()
            service.stopSelf()
        }
    }
}
