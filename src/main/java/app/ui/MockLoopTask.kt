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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MockLoopTask(
    private val scope: CoroutineScope,
    private val clock: TimestampHolder,
    private val service: MockLocationService
) {
    suspend fun run() {
        try {
            while (true) {
                with(service) {
                    // Returns quietly once the enclosing job is no longer active.
                    if (scope.coroutineContext[Job]?.isActive == false) return

                    val nowMs = SystemClock.elapsedRealtime()
                    // clock.nanos holds elapsed-realtime milliseconds here. A backwards step
                    // clamps to 0, and 250 ms gives dtSeconds 0.25.
                    val dtSeconds = (nowMs - clock.nanos).coerceAtLeast(0L) / 1000.0
                    clock.nanos = nowMs

                    // A revoked permission ends the loop through the catch, which stops mocking
                    // and the service.
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        throw IllegalStateException("Location permission revoked")
                    }

                    prepareTick()
                    if (!isPaused) {
                        if (routePoints.isEmpty()) MockLocationService.stepWithoutRoute(service) else MockLocationService.advanceAlongRoute(service, dtSeconds)
                        MockLocationService.finishStep(service)
                    }

                    val wallTimeMs = System.currentTimeMillis()
                    // Sensor timestamps must strictly increase from one fix to the next.
                    val nowNanos = SystemClock.elapsedRealtimeNanos()
                    require(nowNanos >= 0L)
                    require(sensorClock.nanos < Long.MAX_VALUE)
                    // If two reads return the same nanos, the timestamp is bumped by 1 ns to keep
                    // it strictly increasing. The check above rules out overflow of that +1.
                    sensorClock.nanos = maxOf(nowNanos, sensorClock.nanos + 1L)
                    val sensorTimestampNanos = sensorClock.nanos
                    val speedMs = if (isPaused) 0f else currentSpeedMs.toFloat()

                    val gpsLocation = MockLocationService.buildLocation(
                        service,
                        provider = LocationManager.GPS_PROVIDER,
                        latitude = service.latitude,
                        longitude = service.longitude,
                        accuracy = service.accuracy,
                        speedMs = speedMs,
                        wallTimeMs = wallTimeMs,
                        sensorTimestampNanos = sensorTimestampNanos
                    )
                    val networkLocation = MockLocationService.buildLocation(
                        service,
                        provider = LocationManager.NETWORK_PROVIDER,
                        latitude = (service.latitude + 0.00003).coerceIn(-90.0, 90.0),
                        longitude = (service.longitude + 0.00003).coerceIn(-180.0, 180.0),
                        accuracy = service.accuracy * 2.5f,
                        speedMs = speedMs,
                        wallTimeMs = wallTimeMs,
                        sensorTimestampNanos = sensorTimestampNanos
                    )
                    replayer?.let { replay ->
                        replay.recentLocations.addLast(Location(gpsLocation))
                        // Keeps only the newest 32 fixes, dropping the oldest first.
                        while (replay.recentLocations.size > 32) {
                            replay.recentLocations.removeFirst()
                        }
                    }
                    val backendSet = backends()
                    backendSet.gpsProvider.publish(gpsLocation)
                    backendSet.networkProvider.publish(networkLocation)
                    // The fused provider receives the same fix as GPS.
                    backendSet.fusedProvider.publish(gpsLocation)
                    replayer?.logSummary(backends().describeStates())
                    repository().mockStatus.value = statusMonitor().snapshot()
                    
                    // Checked after publishing. Throwing lands in the catch below, which stops the
                    // service.
                    check(backends().hasUsableBackend()) { "No usable location backend: ${backends().describeStates()}" }
                    repository().publishLocation(latitude, longitude, mapOf(
                        "index" to (if (isTrackMode) routeIndex + 1 else 0),
                        "routeFinished" to (isTrackMode && routePoints.isEmpty()),
                        "altitude" to altitude,
                        "speed" to (speedMs * 3.6),
                        "satellites" to satelliteCount,
                        "accuracy" to accuracy,
                        "targetSpeed" to (targetSpeedMs * 3.6),
                        "isForward" to isForward,
                        "bearing" to gpsLocation.bearing
                    ))

                    if (nowMs - lastStatusRefreshMs > 1_000L) { refreshStatus(); lastStatusRefreshMs = nowMs }
                    if (nowMs - lastProgressSaveMs > 5_000L) {
                        // Progress is saved at most every 5 s, and only while route points remain.
                        if (routePoints.isNotEmpty()) repository().lastTrackId?.let { repository().updateTrackStatus(it, routeIndex) }
                        lastProgressSaveMs = nowMs
                    }
                    if (nowMs - lastMaintenanceMs > 5 * 60_000L) performMaintenance()
                    // Each tick waits a random 220–279 ms.
                    delay(220L + random.nextInt(60))
                }
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e(service.logTag, "MOCK_LOOP_ERROR", e)
            service.eventLog().record("MOCK_LOOP_ERROR error=${e.javaClass.simpleName}")
            service.stopMocking()
            service.stopSelf()
        }
    }
}
