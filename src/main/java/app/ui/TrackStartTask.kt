package app.ui

import android.content.Intent
import android.util.Log
import app.location.store.EndBehavior
import app.measurement.MeasurementUtils
import app.trace.TrackStartEvent
import com.dralera.app.MockLocationService
import java.util.concurrent.CancellationException

class TrackStartTask(
    private val trackId: Long,
    private val service: MockLocationService,
    private val generation: Long,
    private val startIntent: Intent
) {
    private var routeResult: TrackStartEvent? = null
    private var speedKmh: Int = 0

    suspend fun run() {
        try {
            // -1 means no saved track, so points come from the repository instead.
            val saved = if (trackId != -1L) service.repository().deleteSavedTrack(trackId) else null
            // A newer start request may have replaced this one while the track was loading.
            if (generation != service.trackGeneration) return

            service.routePoints = saved?.points ?: service.repository().points
            if (service.routePoints.size < 2) {
                throw IllegalArgumentException("Track requires at least two points")
            }
            // NaN or infinite values fail isFinite before the range checks.
            require(service.routePoints.all {
                it.first.isFinite() && it.first in -90.0..90.0 && it.second.isFinite() && it.second in -180.0..180.0
            }) {
                "Invalid track coordinates"
            }
            val result = MeasurementUtils.resolveTrackStart(
                service.routePoints,
                startIntent.getIntExtra("start_index", saved?.lastPointIndex ?: 0),
                EndBehavior.valueOf(service.repository().prefs.getString("end_behavior", "STOP") ?: "STOP")
            )
            routeResult = result
            service.routeIndex = result.index
            service.latitude = service.routePoints[service.routeIndex].first
            service.longitude = service.routePoints[service.routeIndex].second
            service.isForward = result.forward
            service.segmentProgress = 0.0
            speedKmh = MockLocationService.resolveSpeedKmh(service, startIntent, saved?.maxSpeedKph ?: service.repository().getMaxSpeed())
            require(speedKmh >= 0) { "Invalid track speed" }
            
            saved?.let { service.repository().updateTrackTime(it.id) }
            // Re-checked after the track-time update, so a superseded request never starts
            // mocking.
            if (generation != service.trackGeneration) return

            with(routeResult!!) {
                if (finished) {
                    service.finalLatitude = service.latitude
                    service.finalLongitude = service.longitude
                    // Clearing the route makes the loop take the no-route step and report
                    // routeFinished.
                    service.routePoints = emptyList()
                }
                // A finished route creeps at 0.5 km/h (about 0.139 m/s) instead of stopping dead.
                // Otherwise 36 km/h becomes 10 m/s.
                service.targetSpeedMs = if (finished) 0.5 / 3.6 else speedKmh / 3.6
                service.currentSpeedMs = 0.0
                service.startMocking()
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e(service.logTag, "TRACK_START_ERROR", e)
            service.eventLog().record("TRACK_START_ERROR error=${e.javaClass.simpleName}")
            service.stopMocking()
            service.stopSelf()
        }
    }
}
